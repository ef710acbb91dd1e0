/*
 * Shows books in a RecyclerView, keeping both the full submitted list and a filtered list; item
 * count and binding read only the filtered one. submitList replaces both lists and drops any
 * active filter. filter rebuilds the visible list from the full list using a case-insensitive
 * substring match. Row taps and the add-to-cart button report the bound Book to the Listener given
 * at construction.
 */
package com.draleria.app2026.BookStore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {
    public interface Listener {
        void onBookClick(Book book);
        void onAddToCart(Book book);
    }

    /**
     * Master copy from the last submitList; filter reads it but never changes it.
     */
    private final List<Book> allBooks = new ArrayList<>();
    /**
     * Positions passed to onBindViewHolder index into this list, not into allBooks.
     */
    private final List<Book> visibleBooks = new ArrayList<>();
    private final Listener listener;

    public BookAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * Elements are copied into both lists, so later changes to the caller's list do not show here.
     * Null empties the adapter, and the visible list starts unfiltered even if a query was active.
     */
    public void submitList(List<Book> books) {
        allBooks.clear();
        visibleBooks.clear();
        if (books != null) {
            allBooks.addAll(books);
            visibleBooks.addAll(books);
        }
        notifyDataSetChanged();
    }

    /**
     * Matches title, author or category after their fallbacks, lowercased with Locale.ROOT. For
     * example, the query " Tolk " becomes "tolk" and matches an author containing "Tolkien"; a
     * blank or null query restores every book.
     */
    public void filter(String query) {
        visibleBooks.clear();
        String search = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (search.isEmpty()) {
            visibleBooks.addAll(allBooks);
        } else {
            for (Book book : allBooks) {
                if (book.getTitle().toLowerCase(Locale.ROOT).contains(search)
                        || book.getAuthor().toLowerCase(Locale.ROOT).contains(search)
                        || book.getCategory().toLowerCase(Locale.ROOT).contains(search)) {
                    visibleBooks.add(book);
                }
            }
        }
        // A full refresh, because the visible set can change at any position.
        notifyDataSetChanged();
    }

    public int getVisibleCount() {
        return visibleBooks.size();
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        Book book = visibleBooks.get(position);
        holder.title.setText(book.getTitle());
        holder.author.setText(book.getAuthor());
        holder.category.setText(book.getCategory());
        holder.price.setText(book.getFormattedPrice());
        holder.stock.setText(book.isInStock() ? "In stock" : "Out of stock");
        // One isInStock result drives the label, its color and the button, so a book with missing
        // stock data shows as in stock with the button enabled.
        holder.stock.setTextColor(holder.itemView.getResources().getColor(book.isInStock() ? R.color.book_success : R.color.colorError));
        holder.addToCart.setEnabled(book.isInStock());

        // Glide shows the book icon while loading and when the URL is null or fails to load;
        // centerCrop fills the cover view.
        Glide.with(holder.cover)
                .load(book.getImageUrl())
                .placeholder(R.drawable.ic_book_store)
                .error(R.drawable.ic_book_store)
                .centerCrop()
                .into(holder.cover);

        // Listeners are set again on every bind so a recycled holder reports the book it now
        // shows, not an earlier one.
        holder.itemView.setOnClickListener(v -> listener.onBookClick(book));
        holder.addToCart.setOnClickListener(v -> listener.onAddToCart(book));
    }

    @Override
    public int getItemCount() {
        return visibleBooks.size();
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView author;
        TextView category;
        TextView price;
        TextView stock;
        MaterialButton addToCart;

        BookViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.book_cover);
            title = itemView.findViewById(R.id.book_title);
            author = itemView.findViewById(R.id.book_author);
            category = itemView.findViewById(R.id.book_category);
            price = itemView.findViewById(R.id.book_price);
            stock = itemView.findViewById(R.id.book_stock);
            addToCart = itemView.findViewById(R.id.btn_add_to_cart);
        }
    }
}
