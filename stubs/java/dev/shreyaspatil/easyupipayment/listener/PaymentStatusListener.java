/*
 * Stand-in for the dev.shreyaspatil.easyupipayment library, which no package registry serves.
 * Written from this app's calls only (AdFndsActivity); it is not the library's code.
 */
package dev.shreyaspatil.easyupipayment.listener;

import dev.shreyaspatil.easyupipayment.model.TransactionDetails;

/**
 * Hears how a payment started with EasyUpiPayment.startPayment ended.
 */
public interface PaymentStatusListener {
    void onTransactionCompleted(TransactionDetails transactionDetails);

    void onTransactionCancelled();
}
