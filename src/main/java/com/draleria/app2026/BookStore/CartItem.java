package com.draleria.app2026.BookStore;

/**
 * One cart line: a book and how many copies of it are in the cart.
 */
public class CartItem {
    private final Book book;
    private int quantity;

    public CartItem(Book book, int quantity) {
        this.book = book;
        this.quantity = quantity;
    }

    public Book getBook() {
        return book;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * The book's current price times the quantity.
     */
    public double getLineTotal() {
        return book.getPriceValue() * quantity;
    }
}
