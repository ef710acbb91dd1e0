/*
 * Holds one catalog entry read by Gson, where each field accepts several alternate JSON keys. It
 * keeps the raw strings so display getters can substitute fallback text and numeric getters can
 * parse leniently. Price and stock are parsed again on every call, and the class is Serializable
 * so a Book can be carried in an intent extra.
 */
package com.draleria.app2026.BookStore;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

public class Book implements Serializable {
    @SerializedName(value = "id", alternate = {"book_id", "bk_id"})
    private String id;

    @SerializedName(value = "title", alternate = {"book_name", "name"})
    private String title;

    @SerializedName(value = "author", alternate = {"author_name", "writer"})
    private String author;

    @SerializedName(value = "description", alternate = {"book_description", "details"})
    private String description;

    @SerializedName(value = "image_url", alternate = {"image", "book_image", "cover"})
    private String imageUrl;

    @SerializedName(value = "category", alternate = {"category_name"})
    private String category;

    @SerializedName(value = "price", alternate = {"book_price", "mrp"})
    private String price;

    @SerializedName(value = "sale_price", alternate = {"selling_price", "offer_price"})
    private String salePrice;

    @SerializedName(value = "stock", alternate = {"quantity", "available_stock"})
    private String stock;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return safe(title, "Untitled Book");
    }

    public String getAuthor() {
        return safe(author, "Unknown author");
    }

    public String getDescription() {
        return safe(description, "No description available.");
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCategory() {
        return safe(category, "Books");
    }

    /**
     * Uses the sale price only when it is present and parses above zero, otherwise the list price.
     * For example, price "1,299" with sale_price "0" gives 1299.0, and if both are unparseable the
     * result is 0.
     */
    public double getPriceValue() {
        String selected = salePrice == null || salePrice.trim().isEmpty() || parseDouble(salePrice) <= 0
                ? price
                : salePrice;
        return parseDouble(selected);
    }

    public String getFormattedPrice() {
        return String.format(Locale.getDefault(), "₹%.2f", getPriceValue());
    }

    /**
     * Missing or non-integer stock counts as Integer.MAX_VALUE, so such a book reads as in stock;
     * only "0" or a negative number makes isInStock false.
     */
    public int getStockValue() {
        try {
            return stock == null || stock.trim().isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(stock.trim());
        } catch (NumberFormatException ignored) {
            return Integer.MAX_VALUE;
        }
    }

    public boolean isInStock() {
        return getStockValue() > 0;
    }

    /**
     * This is the key the cart calls use. Without an id it joins title and author after their
     * fallbacks, e.g. "Untitled Book|Unknown author", so two books without ids that have the same
     * title and author share one key.
     */
    public String getStableId() {
        if (id != null && !id.trim().isEmpty()) {
            return id.trim();
        }
        return getTitle() + "|" + getAuthor();
    }

    /**
     * Strips thousands commas and the rupee sign before parsing, e.g. "₹1,250.50" becomes 1250.5;
     * null or unparseable text yields 0.
     */
    private double parseDouble(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.replace(",", "").replace("₹", "").trim());
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    private String safe(String value, String fallback) {
        return value == null || value.trim().isEmpty() ? fallback : value.trim();
    }
}
