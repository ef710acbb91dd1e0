/*
 * Stand-in for the dev.shreyaspatil.easyupipayment library, which no package registry serves.
 * Written from this app's calls only (AdFndsActivity); it is not the library's code.
 */
package dev.shreyaspatil.easyupipayment.model;

/**
 * What a completed UPI transaction reported.
 */
public class TransactionDetails {
    private final TransactionStatus transactionStatus;

    public TransactionDetails(TransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }
}
