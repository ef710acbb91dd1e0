/*
 * Keeps one process-wide shopping cart keyed by each book's stable id, with quantities bounded by
 * the book's stock. Every method is synchronized on the single instance, so callers on different
 * threads see a consistent map. The LinkedHashMap keeps the order in which books were first added,
 * and getItems preserves that order.
 */
package com.draleria.app2026.BookStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CartRepository {
    private static final CartRepository INSTANCE = new CartRepository();

    private final Map<String, CartItem> items = new LinkedHashMap<>();

    private CartRepository() {
    }

    public static CartRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Null or out-of-stock books are ignored. A repeat add raises the quantity by one only while
     * it is below the stock value, so a book with stock 2 stays at 2.
     */
    public synchronized void add(Book book) {
        if (book == null || !book.isInStock()) return;
        String id = book.getStableId();
        CartItem existing = items.get(id);
        if (existing == null) {
            items.put(id, new CartItem(book, 1));
        } else if (existing.getQuantity() < book.getStockValue()) {
            existing.setQuantity(existing.getQuantity() + 1);
        }
    }

    public synchronized void increase(String stableId) {
        CartItem item = items.get(stableId);
        if (item == null) return;
        if (item.getQuantity() < item.getBook().getStockValue()) {
            item.setQuantity(item.getQuantity() + 1);
        }
    }

    /**
     * At quantity 1 the entry is removed instead of dropping to 0, so no line ever holds 0.
     */
    public synchronized void decrease(String stableId) {
        CartItem item = items.get(stableId);
        if (item == null) return;
        if (item.getQuantity() <= 1) {
            items.remove(stableId);
        } else {
            item.setQuantity(item.getQuantity() - 1);
        }
    }

    public synchronized void remove(String stableId) {
        items.remove(stableId);
    }

    /**
     * Returns a new list that callers can iterate without the lock, but its CartItem objects are
     * the cart's own.
     */
    public synchronized List<CartItem> getItems() {
        return new ArrayList<>(items.values());
    }

    /**
     * Counts units, not lines: 2 of one book plus 3 of another gives 5.
     */
    public synchronized int getItemCount() {
        int count = 0;
        for (CartItem item : items.values()) {
            count += item.getQuantity();
        }
        return count;
    }

    public synchronized double getTotal() {
        double total = 0;
        for (CartItem item : items.values()) {
            total += item.getLineTotal();
        }
        return total;
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    public synchronized void clear() {
        items.clear();
    }
}
