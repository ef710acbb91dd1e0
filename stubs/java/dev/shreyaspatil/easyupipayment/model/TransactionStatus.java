/*
 * Stand-in for the dev.shreyaspatil.easyupipayment library, which no package registry serves.
 * Written from this app's calls only (AdFndsActivity); it is not the library's code.
 */
package dev.shreyaspatil.easyupipayment.model;

/**
 * Outcome of a completed UPI transaction.
 */
public enum TransactionStatus {
    SUCCESS,
    FAILURE,
    SUBMITTED
}
