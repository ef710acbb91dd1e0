/*
 * Stand-in for the dev.shreyaspatil.easyupipayment library, which no package registry serves.
 * Written from this app's calls only (AdFndsActivity); it is not the library's code.
 */
package dev.shreyaspatil.easyupipayment;

import android.app.Activity;

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;

/**
 * Billing stand-in: no payment is ever made, so startPayment tells the listener the payment was
 * cancelled (unpaid).
 */
public class EasyUpiPayment {
    private PaymentStatusListener listener;

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    public void removePaymentStatusListener() {
        listener = null;
    }

    public void startPayment() {
        if (listener != null) {
            listener.onTransactionCancelled();
        }
    }

    /** Takes the payment's details and builds a payment that answers unpaid. */
    public static class Builder {
        public Builder(Activity activity) {
        }

        public Builder with(PaymentApp paymentApp) {
            return this;
        }

        public Builder setPayeeVpa_2(String payeeVpa) {
            return this;
        }

        public Builder setPayeeName_2(String payeeName) {
            return this;
        }

        public Builder setTransactionId_2(String transactionId) {
            return this;
        }

        public Builder setTransactionRefId_2(String transactionRefId) {
            return this;
        }

        public Builder setPayeeMerchantCode_2(String payeeMerchantCode) {
            return this;
        }

        public Builder setDescription_2(String description) {
            return this;
        }

        public Builder setAmount_2(String amount) {
            return this;
        }

        public EasyUpiPayment build() {
            return new EasyUpiPayment();
        }
    }
}
