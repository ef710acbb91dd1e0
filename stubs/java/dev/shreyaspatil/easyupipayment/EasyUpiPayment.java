/*
 * Stand-in for the dev.shreyaspatil.easyupipayment library, which no package registry serves.
 * Written from this app's calls only (AdFndsActivity); it is not the library's code.
 */
package dev.shreyaspatil.easyupipayment;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

/**
 * Billing stand-in. startPayment builds the upi://pay intent from the builder's values and starts
 * a chooser of UPI apps. This stand-in never receives a UPI app's answer, so every payment ends
 * unpaid: the listener hears onTransactionCancelled, at once when no UPI app is installed,
 * otherwise when the paying activity comes back to the front. Only a test may report success,
 * through its own explicit call to {@link #deliverSuccessForTest()}.
 */
public class EasyUpiPayment {
    private static EasyUpiPayment current;

    private final Activity activity;
    private final Uri paymentUri;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PaymentStatusListener listener;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private boolean finished;

    private EasyUpiPayment(Activity activity, Uri paymentUri) {
        this.activity = activity;
        this.paymentUri = paymentUri;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    public void removePaymentStatusListener() {
        listener = null;
        stopWatching();
        if (current == this) {
            current = null;
        }
    }

    public void startPayment() {
        current = this;
        finished = false;
        Intent upiIntent = new Intent(Intent.ACTION_VIEW, paymentUri);
        if (upiIntent.resolveActivity(activity.getPackageManager()) == null) {
            // No UPI app installed: nothing can answer, so the payment is unpaid.
            handler.post(this::cancel);
            return;
        }
        watchForReturn();
        try {
            activity.startActivity(Intent.createChooser(upiIntent, "Pay with"));
        } catch (ActivityNotFoundException e) {
            handler.post(this::cancel);
        }
    }

    /**
     * The chooser pauses the paying activity; when it resumes again the UPI app's answer would be
     * due, and the stand-in has none, so the payment counts as cancelled.
     */
    private void watchForReturn() {
        stopWatching();
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            private boolean paused;

            @Override
            public void onActivityPaused(Activity a) {
                if (a == activity) {
                    paused = true;
                }
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (a == activity && paused) {
                    cancel();
                }
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    stopWatching();
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private void stopWatching() {
        if (lifecycleCallbacks != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }

    private void cancel() {
        if (finished) {
            return;
        }
        finished = true;
        stopWatching();
        if (listener != null) {
            listener.onTransactionCancelled();
        }
    }

    /**
     * Test hook, for tests only; nothing in the app calls it. Delivers a SUCCESS TransactionDetails
     * to the listener of the payment most recently started with startPayment, if it is still
     * waiting for an answer. Returns whether a listener heard it.
     */
    public static boolean deliverSuccessForTest() {
        EasyUpiPayment payment = current;
        if (payment == null || payment.finished || payment.listener == null) {
            return false;
        }
        payment.finished = true;
        payment.stopWatching();
        payment.listener.onTransactionCompleted(new TransactionDetails(TransactionStatus.SUCCESS));
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private PaymentApp paymentApp = PaymentApp.ALL;
        private String payeeVpa;
        private String payeeName;
        private String transactionId;
        private String transactionRefId;
        private String payeeMerchantCode;
        private String description;
        private String amount;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder with(PaymentApp paymentApp) {
            this.paymentApp = paymentApp;
            return this;
        }

        public Builder setPayeeVpa_2(String payeeVpa) {
            this.payeeVpa = payeeVpa;
            return this;
        }

        public Builder setPayeeName_2(String payeeName) {
            this.payeeName = payeeName;
            return this;
        }

        public Builder setTransactionId_2(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder setTransactionRefId_2(String transactionRefId) {
            this.transactionRefId = transactionRefId;
            return this;
        }

        public Builder setPayeeMerchantCode_2(String payeeMerchantCode) {
            this.payeeMerchantCode = payeeMerchantCode;
            return this;
        }

        public Builder setDescription_2(String description) {
            this.description = description;
            return this;
        }

        public Builder setAmount_2(String amount) {
            this.amount = amount;
            return this;
        }

        /**
         * Checks the values and builds the upi://pay address from them.
         *
         * @throws IllegalStateException when a required value is missing or malformed
         */
        public EasyUpiPayment build() {
            if (activity == null) {
                throw new IllegalStateException("Activity is required");
            }
            if (paymentApp == null) {
                throw new IllegalStateException("Payment app is required");
            }
            if (isBlank(payeeVpa) || !payeeVpa.trim().matches("[^@\\s]+@[^@\\s]+")) {
                throw new IllegalStateException("Payee VPA is invalid");
            }
            if (isBlank(payeeName)) {
                throw new IllegalStateException("Payee name is required");
            }
            if (isBlank(transactionId)) {
                throw new IllegalStateException("Transaction ID is required");
            }
            if (isBlank(transactionRefId)) {
                throw new IllegalStateException("Transaction reference ID is required");
            }
            if (amount == null || !amount.trim().matches("\\d+\\.\\d{2}")) {
                throw new IllegalStateException("Amount must be like 100.00");
            }
            Uri.Builder uri = Uri.parse("upi://pay").buildUpon()
                    .appendQueryParameter("pa", payeeVpa.trim())
                    .appendQueryParameter("pn", payeeName.trim())
                    .appendQueryParameter("tid", transactionId.trim())
                    .appendQueryParameter("tr", transactionRefId.trim());
            if (!isBlank(payeeMerchantCode)) {
                uri.appendQueryParameter("mc", payeeMerchantCode.trim());
            }
            if (!isBlank(description)) {
                uri.appendQueryParameter("tn", description.trim());
            }
            uri.appendQueryParameter("am", amount.trim())
                    .appendQueryParameter("cu", "INR");
            return new EasyUpiPayment(activity, uri.build());
        }

        private static boolean isBlank(String value) {
            return value == null || value.trim().isEmpty();
        }
    }
}
