/*
 * Stand-in for the dev.shreyaspatil.easyupipayment library, which no package registry serves.
 * Written from this app's calls only (AdFndsActivity); it is not the library's code.
 */
package dev.shreyaspatil.easyupipayment.model;

/**
 * What a completed UPI transaction reported. The billing stand-in completes none.
 */
public class TransactionDetails {
    private TransactionStatus transactionStatus;

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }
}
