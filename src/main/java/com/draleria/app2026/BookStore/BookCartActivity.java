/*
 * Lists the cart's items and total and forwards quantity changes to CartRepository, then redraws
 * everything from the repository after each change. refresh runs in onResume, so returning from
 * checkout or another screen shows the current cart. It also runs after each increase, decrease or
 * remove callback. The checkout button opens BookCheckoutActivity and is disabled while the cart
 * is empty.
 */
package com.draleria.app2026.BookStore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;

import java.util.Locale;

public class BookCartActivity extends AppCompatActivity implements CartAdapter.Listener {
    private RecyclerView recyclerView;
    private TextView total;
    private View emptyState;
    private MaterialButton checkout;
    private CartAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_cart);
        recyclerView = findViewById(R.id.cart_recycler_view);
        total = findViewById(R.id.cart_total);
        emptyState = findViewById(R.id.cart_empty_state);
        checkout = findViewById(R.id.btn_checkout);
        ImageButton back = findViewById(R.id.btn_cart_back);

        adapter = new CartAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        back.setOnClickListener(v -> finish());
        checkout.setOnClickListener(v -> startActivity(new Intent(this, BookCheckoutActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Items, total and emptiness are all read from the repository here; an empty cart hides the
     * list, shows the empty view and disables checkout.
     */
    private void refresh() {
        CartRepository repository = CartRepository.getInstance();
        adapter.submitList(repository.getItems());
        total.setText(String.format(Locale.getDefault(), "₹%.2f", repository.getTotal()));
        boolean empty = repository.isEmpty();
        emptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        checkout.setEnabled(!empty);
    }

    /**
     * Items are addressed by the book's getStableId; the repository is changed first, then refresh
     * reads the new state back.
     */
    @Override
    public void onIncrease(CartItem item) {
        CartRepository.getInstance().increase(item.getBook().getStableId());
        refresh();
    }

    @Override
    public void onDecrease(CartItem item) {
        CartRepository.getInstance().decrease(item.getBook().getStableId());
        refresh();
    }

    @Override
    public void onRemove(CartItem item) {
        CartRepository.getInstance().remove(item.getBook().getStableId());
        refresh();
    }
}
