/*
 * Binds cart lines to rows. The adapter keeps a private copy of each list given to submitList and
 * redraws every row on each submission. Button taps are passed unchanged to the Listener given at
 * construction. Nothing in the adapter changes a CartItem, so new quantities show only once the
 * owner submits a list again.
 */
package com.draleria.app2026.BookStore;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draleria.app2026.R;
import com.draleria.app2026.databinding.ItemCartBookBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One row per CartItem. The adapter only shows the lines; quantity changes and removals go to the
 * listener, which updates the CartRepository and submits the new list.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartHolder> {
    public interface Listener {
        void onIncrease(CartItem item);
        void onDecrease(CartItem item);
        void onRemove(CartItem item);
    }

    static class CartHolder extends RecyclerView.ViewHolder {
        final ItemCartBookBinding binding;

        CartHolder(@NonNull ItemCartBookBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The adapter's own list, so later changes to the caller's list do not reach the rows until it
     * is submitted again.
     */
    private final List<CartItem> items = new ArrayList<>();
    private final Listener listener;

    public CartAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * Copies the lines into the adapter's own list. Null leaves the adapter empty.
     */
    public void submitList(List<CartItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // Whole-list refresh with no diffing, so every visible row rebinds on each submit.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CartHolder(ItemCartBookBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CartHolder holder, int position) {
        CartItem item = items.get(position);
        Book book = item.getBook();
        ItemCartBookBinding b = holder.binding;
        b.cartBookTitle.setText(book.getTitle());
        b.cartBookAuthor.setText(book.getAuthor());
        b.cartQuantity.setText(String.valueOf(item.getQuantity()));
        // Two-decimal total, for example 149.5 × 2 gives "₹299.00". The default locale chooses the
        // decimal separator.
        b.cartLineTotal.setText(String.format(Locale.getDefault(), "₹%.2f", item.getLineTotal()));
        // The repository never goes above the stock, so the plus button is disabled there.
        b.btnCartIncrease.setEnabled(item.getQuantity() < book.getStockValue());

        // Placeholder and error use the same drawable, so a cover that is still loading or has
        // failed both show the book icon.
        Glide.with(b.cartBookCover)
                .load(book.getImageUrl())
                .placeholder(R.drawable.ic_book_store)
                .error(R.drawable.ic_book_store)
                .centerCrop()
                .into(b.cartBookCover);

        // Click listeners are set again on each bind and capture this row's item, so a recycled
        // holder never reports the item it showed before.
        b.btnCartIncrease.setOnClickListener(v -> listener.onIncrease(item));
        b.btnCartDecrease.setOnClickListener(v -> listener.onDecrease(item));
        b.btnCartRemove.setOnClickListener(v -> listener.onRemove(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
