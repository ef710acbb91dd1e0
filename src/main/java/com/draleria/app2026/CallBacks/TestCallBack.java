/*
 * Holds a single message string, fixed at construction and read through a public final field.
 */
package com.draleria.app2026.CallBacks;

public class TestCallBack {

    public final String message;

    public TestCallBack(String message) {
        this.message = message;
    }
}
