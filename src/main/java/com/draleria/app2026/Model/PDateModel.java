package com.draleria.app2026.Model;

/**
 * Element type of JodiFamilyActivity's play-date list. That list is declared but never filled or
 * read, so this class carries no fields.
 */
public class PDateModel {

    public PDateModel() {
    }
}
