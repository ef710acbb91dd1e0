/*
 * Shows book orders in a RecyclerView with one row per order. submitList replaces the whole
 * contents and redraws every row. onBindViewHolder fills five text views from BookOrder getters,
 * so their fallbacks, such as "Pending" for a missing id, appear in the row. A tap on a row is
 * passed to the Listener given to the constructor.
 */
package com.draleria.app2026.BookStore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BookOrderAdapter extends RecyclerView.Adapter<BookOrderAdapter.OrderHolder> {
    public interface Listener { void onOrderClick(BookOrder order); }

    /**
     * Looks up the row's text views once per inflated row so binding does not search the view tree
     * again.
     */
    static class OrderHolder extends RecyclerView.ViewHolder {
        final TextView orderId, date, status, total, items;
        OrderHolder(@NonNull View itemView) {
            super(itemView);
            orderId = itemView.findViewById(R.id.book_order_id);
            date = itemView.findViewById(R.id.book_order_date);
            status = itemView.findViewById(R.id.book_order_status);
            total = itemView.findViewById(R.id.book_order_total);
            items = itemView.findViewById(R.id.book_order_items);
        }
    }

    private final List<BookOrder> orders = new ArrayList<>();
    private final Listener listener;

    public BookOrderAdapter(Listener listener) { this.listener = listener; }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not reach the
     * adapter. notifyDataSetChanged redraws every row, because no per-item diff is computed.
     */
    public void submitList(List<BookOrder> newOrders) {
        orders.clear();
        orders.addAll(newOrders);
        notifyDataSetChanged();
    }

    @NonNull @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_order, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        BookOrder order = orders.get(position);
        holder.orderId.setText("Order #" + order.getOrderId());
        holder.date.setText(order.getOrderDate());
        holder.status.setText(order.getStatus());
        holder.total.setText(order.getFormattedTotal());
        // Produces text such as "3 item(s) • Cash on delivery".
        holder.items.setText(String.format(Locale.getDefault(), "%d item(s) • %s", order.getItemCount(), order.getPaymentMethod()));
        // Set again on every bind because holders are reused for other positions; the lambda
        // captures the order bound at this position.
        holder.itemView.setOnClickListener(v -> listener.onOrderClick(order));
    }

    @Override public int getItemCount() { return orders.size(); }
}
