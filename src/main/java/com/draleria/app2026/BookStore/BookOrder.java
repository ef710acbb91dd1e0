/*
 * Holds one book order as Gson reads it from server JSON, accepting several alternate key names
 * for each field, and turns the raw string fields into display text. Each getter trims its value
 * and returns a fixed fallback when the field is null or blank. The total is reformatted to two
 * decimals with a rupee sign, and the item count is parsed leniently. The items summary is not in
 * the JSON; it is filled in after parsing through setItemsSummary.
 */
package com.draleria.app2026.BookStore;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class BookOrder {
    @SerializedName(value = "order_id", alternate = {"id", "book_order_id", "orderId"})
    private String orderId;
    @SerializedName(value = "order_date", alternate = {"date", "created_at", "createdAt"})
    private String orderDate;
    @SerializedName(value = "status", alternate = {"order_status", "delivery_status"})
    private String status;
    @SerializedName(value = "total_amount", alternate = {"amount", "total", "grand_total"})
    private String totalAmount;
    @SerializedName(value = "address", alternate = {"shipping_address", "delivery_address"})
    private String address;
    @SerializedName(value = "item_count", alternate = {"items_count", "total_items"})
    private String itemCount;
    @SerializedName(value = "payment_method", alternate = {"pay_mode", "payment"})
    private String paymentMethod;

    /**
     * Transient, so Gson neither reads nor writes it; it starts empty so getItemsSummary never
     * returns null.
     */
    private transient String itemsSummary = "";

    public String getOrderId() { return blank(orderId) ? "Pending" : orderId.trim(); }
    public String getStatus() { return blank(status) ? "Processing" : status.trim(); }
    public String getOrderDate() { return blank(orderDate) ? "Date unavailable" : orderDate.trim(); }
    public String getPaymentMethod() {
        if (blank(paymentMethod)) return "Not specified";
        // The match is case-insensitive, so "COD" and " cod " also become "Cash on delivery"; any
        // other value is shown as sent.
        return "cod".equalsIgnoreCase(paymentMethod.trim()) ? "Cash on delivery" : paymentMethod.trim();
    }
    public String getFormattedTotal() {
        if (blank(totalAmount)) return "₹0.00";
        // A numeric total such as "1250" becomes "₹1250.00"; the decimal separator follows the
        // device locale.
        try { return String.format(Locale.getDefault(), "₹%.2f", Double.parseDouble(totalAmount.trim())); }
        catch (NumberFormatException e) { return totalAmount.trim().startsWith("₹") ? totalAmount.trim() : "₹" + totalAmount.trim(); }
    }
    public String getAddress() { return blank(address) ? "Address unavailable" : address.trim(); }
    public int getItemCount() {
        if (blank(itemCount)) return 0;
        // Any non-integer text, such as "3 books" or "2.5", gives 0, the same as a missing count.
        try { return Integer.parseInt(itemCount.trim()); } catch (NumberFormatException e) { return 0; }
    }
    /**
     * Stored back as text so getItemCount parses it like a value read from JSON.
     */
    public void setItemCount(int count) { this.itemCount = String.valueOf(count); }
    public String getItemsSummary() { return itemsSummary; }
    /**
     * Null is turned into an empty string so callers can test isEmpty() directly.
     */
    public void setItemsSummary(String itemsSummary) { this.itemsSummary = itemsSummary == null ? "" : itemsSummary; }
    private boolean blank(String value) { return value == null || value.trim().isEmpty(); }
}
