/*
 * Immutable request body for one book purchase paid over UPI, bundling ids, the book and quantity,
 * the amount, the payment outcome, buyer delivery details and a raw web payload. All fields are
 * private and final and are set once by the single constructor. With no getters, they can be read
 * only through reflection, such as Gson serialisation. Each @SerializedName sets the JSON key, so
 * a Java field can be renamed without changing the output, while editing an annotation string
 * changes the key that is sent.
 */
package com.draleria.app2026.BookStore;

import com.google.gson.annotations.SerializedName;

public class WebBookPaymentRequest {

    @SerializedName("app_id")
    private final String appId;

    @SerializedName("user_id")
    private final String userId;

    @SerializedName("source_url")
    private final String sourceUrl;

    @SerializedName("book_id")
    private final String bookId;

    @SerializedName("book_title")
    private final String bookTitle;

    /**
     * A primitive, so Gson always writes it, even as 0, whereas null Strings are left out under
     * Gson's default settings.
     */
    @SerializedName("quantity")
    private final int quantity;

    /**
     * Written as a JSON number in double form, so an amount of 250 appears as 250.0.
     */
    @SerializedName("amount")
    private final double amount;

    @SerializedName("upi_id")
    private final String upiId;

    @SerializedName("transaction_id")
    private final String transactionId;

    @SerializedName("payment_status")
    private final String paymentStatus;

    @SerializedName("upi_response")
    private final String upiResponse;

    // Delivery/Buyer Details
    @SerializedName("customer_name")
    private final String customerName;

    @SerializedName("mobile")
    private final String mobile;

    @SerializedName("address")
    private final String address;

    @SerializedName("city")
    private final String city;

    @SerializedName("pincode")
    private final String pincode;

    /**
     * Carried as a plain String, so if it holds JSON text it is emitted as one escaped string
     * value, not as a nested object.
     */
    @SerializedName("web_payload")
    private final String webPayload;

    /**
     * Seventeen positional parameters in field order, fifteen of them Strings. Swapping two
     * neighbouring Strings compiles without error, so each argument must match its declared
     * position.
     */
    public WebBookPaymentRequest(String appId,
                                 String userId,
                                 String sourceUrl,
                                 String bookId,
                                 String bookTitle,
                                 int quantity,
                                 double amount,
                                 String upiId,
                                 String transactionId,
                                 String paymentStatus,
                                 String upiResponse,
                                 String customerName,
                                 String mobile,
                                 String address,
                                 String city,
                                 String pincode,
                                 String webPayload) {
        this.appId = appId;
        this.userId = userId;
        this.sourceUrl = sourceUrl;
        this.bookId = bookId;
        this.bookTitle = bookTitle;
        this.quantity = quantity;
        this.amount = amount;
        this.upiId = upiId;
        this.transactionId = transactionId;
        this.paymentStatus = paymentStatus;
        this.upiResponse = upiResponse;
        this.customerName = customerName;
        this.mobile = mobile;
        this.address = address;
        this.city = city;
        this.pincode = pincode;
        this.webPayload = webPayload;
    }
}
