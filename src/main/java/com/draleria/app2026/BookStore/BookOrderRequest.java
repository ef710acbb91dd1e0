/*
 * Request body for placing a book order, which Gson serializes under the snake_case names given in
 * the annotations. The constructor copies the checkout details and turns each cart item into an
 * OrderItem. It also sums the items' line totals into total_amount, so the total is fixed from the
 * cart at construction time.
 */
package com.draleria.app2026.BookStore;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BookOrderRequest {
    @SerializedName("app_id") private final String appId;
    @SerializedName("user_id") private final String userId;
    @SerializedName("customer_name") private final String customerName;
    @SerializedName("mobile") private final String mobile;
    @SerializedName("address") private final String address;
    @SerializedName("city") private final String city;
    @SerializedName("pincode") private final String pincode;
    @SerializedName("payment_method") private final String paymentMethod;
    @SerializedName("items") private final List<OrderItem> items;
    /**
     * Computed client-side as the sum of CartItem.getLineTotal over the cart.
     */
    @SerializedName("total_amount") private final double totalAmount;

    public BookOrderRequest(String appId, String userId, String customerName, String mobile,
                            String address, String city, String pincode, String paymentMethod,
                            List<CartItem> cartItems) {
        this.appId = appId;
        this.userId = userId;
        this.customerName = customerName;
        this.mobile = mobile;
        this.address = address;
        this.city = city;
        this.pincode = pincode;
        this.paymentMethod = paymentMethod;
        this.items = new ArrayList<>();
        double total = 0;
        // An empty cart gives an empty items list and a total of 0.
        for (CartItem item : cartItems) {
            items.add(new OrderItem(item));
            total += item.getLineTotal();
        }
        this.totalAmount = total;
    }

    /**
     * One line of the order: book id, quantity and the book's unit price, taken from a cart item.
     */
    private static class OrderItem {
        @SerializedName("book_id") private final String bookId;
        @SerializedName("quantity") private final int quantity;
        @SerializedName("unit_price") private final double unitPrice;

        OrderItem(CartItem item) {
            String id = item.getBook().getId();
            // A null or blank id falls back to the book's getStableId; otherwise the id is sent
            // trimmed.
            this.bookId = id == null || id.trim().isEmpty() ? item.getBook().getStableId() : id.trim();
            this.quantity = item.getQuantity();
            this.unitPrice = item.getBook().getPriceValue();
        }
    }
}
