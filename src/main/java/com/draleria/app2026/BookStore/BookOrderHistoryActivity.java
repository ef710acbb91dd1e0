/*
 * Shows the signed-in user's book order history. onCreate wires the views and calls loadOrders,
 * which reads the stored user, asks the API for that user's orders, parses the loosely shaped JSON
 * into BookOrder objects, and then either fills the adapter or shows a message panel. The list,
 * the progress bar and the message panel share the screen, and showState hides the list whenever
 * the panel is shown. Tapping an order opens a dialog built from its getters, including the item
 * summary produced during parsing.
 */
package com.draleria.app2026.BookStore;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookOrderHistoryActivity extends AppCompatActivity implements BookOrderAdapter.Listener {
    /**
     * Created with the activity as its listener, so row taps come back to onOrderClick.
     */
    private final BookOrderAdapter adapter = new BookOrderAdapter(this);
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private View emptyState;
    private TextView emptyTitle, emptyMessage;
    private MaterialButton retryButton;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_order_history);
        recyclerView = findViewById(R.id.book_orders_recycler);
        progressBar = findViewById(R.id.book_orders_progress);
        emptyState = findViewById(R.id.book_orders_empty_state);
        emptyTitle = findViewById(R.id.book_orders_empty_title);
        emptyMessage = findViewById(R.id.book_orders_empty_message);
        retryButton = findViewById(R.id.btn_book_orders_retry);
        ImageButton back = findViewById(R.id.btn_book_orders_back);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        back.setOnClickListener(v -> finish());
        // Retry simply runs the whole load again, including the sign-in check.
        retryButton.setOnClickListener(v -> loadOrders());
        loadOrders();
    }

    private void loadOrders() {
        User user = SharedPrefrense.getmInstance(this).getUser();
        // A missing user or a blank user id shows a sign-in message with no retry, because
        // retrying would fail the same check.
        if (user == null || user.getUr_id() == null || user.getUr_id().trim().isEmpty()) {
            showState("Sign in required", "Please sign in again to view your orders.", false);
            return;
        }
        // Hides both the list and the panel so only the spinner shows while the request runs.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyState.setVisibility(View.GONE);
        NetworkClient.getmInstance(this).getApi().getBookOrders(Variables.app_id, user.getUr_id())
                .enqueue(new Callback<JsonElement>() {
                    @Override public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        progressBar.setVisibility(View.GONE);
                        // Covers both non-2xx responses and empty bodies, showing the HTTP code,
                        // for example "Server returned 500", with retry enabled.
                        if (!response.isSuccessful() || response.body() == null) {
                            showState("Orders unavailable", "Server returned " + response.code() + ". Please try again.", true);
                            return;
                        }
                        List<BookOrder> orders = parseOrders(response.body());
                        // Submitted even when empty so rows from an earlier load are cleared.
                        adapter.submitList(orders);
                        // An empty result is not an error, so no retry button is shown.
                        if (orders.isEmpty()) showState("No orders yet", "Your book purchases will appear here.", false);
                        else { emptyState.setVisibility(View.GONE); recyclerView.setVisibility(View.VISIBLE); }
                    }
                    @Override public void onFailure(Call<JsonElement> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        showState("Unable to load orders", "Check your internet connection and try again.", true);
                    }
                });
    }

    /**
     * Parses each JSON object in the found array into a BookOrder, skipping any entry that is not
     * an object. It then passes the same JSON object to enrichItems for the nested item list. It
     * returns an empty list when no array is found.
     */
    private List<BookOrder> parseOrders(JsonElement root) {
        JsonArray array = findArray(root);
        List<BookOrder> orders = new ArrayList<>();
        if (array == null) return orders;
        Gson gson = new Gson();
        for (JsonElement element : array) {
            if (!element.isJsonObject()) continue;
            JsonObject object = element.getAsJsonObject();
            BookOrder order = gson.fromJson(object, BookOrder.class);
            enrichItems(order, object);
            orders.add(order);
        }
        return orders;
    }

    // Looks for the order list directly or under known wrapper keys, recursively.
    private JsonArray findArray(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonArray()) return element.getAsJsonArray();
        if (!element.isJsonObject()) return null;
        JsonObject object = element.getAsJsonObject();
        // Keys are tried in this order and the first one that leads to an array wins. For example,
        // {"data":{"orders":[...]}} is resolved through "data" and then "orders"; a key whose
        // value is a string or number is passed over.
        String[] keys = {"orders", "data", "response", "order_list", "orderHistory"};
        for (String key : keys) {
            if (!object.has(key)) continue;
            JsonArray nested = findArray(object.get(key));
            if (nested != null) return nested;
        }
        return null;
    }

    /**
     * Finds the first key holding an array of items. It uses that array's length as the item count
     * when the order has none, and builds a summary with one bullet line per titled item.
     */
    private void enrichItems(BookOrder order, JsonObject object) {
        JsonArray items = null;
        String[] keys = {"items", "order_items", "books", "orderItems"};
        for (String key : keys) { if (object.has(key) && object.get(key).isJsonArray()) { items = object.getAsJsonArray(key); break; } }
        if (items == null) return;
        // For example, with item_count missing and three entries under "items", the count becomes
        // 3; a nonzero count from the order is kept.
        if (order.getItemCount() == 0) order.setItemCount(items.size());
        StringBuilder summary = new StringBuilder();
        for (JsonElement element : items) {
            if (!element.isJsonObject()) continue;
            JsonObject item = element.getAsJsonObject();
            String title = firstString(item, "title", "book_name", "name");
            String quantity = firstString(item, "quantity", "qty");
            // Untitled items are left out of the summary, but they were already included in the
            // array size used for the count.
            if (title.isEmpty()) continue;
            if (summary.length() > 0) summary.append('\n');
            summary.append("• ").append(title);
            // Gives lines such as "• Dune × 2"; the quantity part is dropped when neither key has
            // a value.
            if (!quantity.isEmpty()) summary.append(" × ").append(quantity);
        }
        order.setItemsSummary(summary.toString());
    }

    /**
     * Returns the first key whose value is a JSON primitive, as text, so a number 2 becomes "2".
     * JSON null, objects and arrays are passed over, and an empty string is returned when no key
     * matches.
     */
    private String firstString(JsonObject object, String... keys) {
        for (String key : keys) { if (object.has(key) && object.get(key).isJsonPrimitive()) return object.get(key).getAsString(); }
        return "";
    }

    /**
     * Used for sign-in, error and empty messages alike; canRetry decides whether the retry button
     * appears.
     */
    private void showState(String title, String message, boolean canRetry) {
        recyclerView.setVisibility(View.GONE);
        emptyState.setVisibility(View.VISIBLE);
        emptyTitle.setText(title);
        emptyMessage.setText(message);
        retryButton.setVisibility(canRetry ? View.VISIBLE : View.GONE);
    }

    @Override public void onOrderClick(BookOrder order) {
        // Falls back to the count, for example "2 item(s)", when no titled items were found.
        String books = order.getItemsSummary().isEmpty() ? order.getItemCount() + " item(s)" : order.getItemsSummary();
        String details = "Status: " + order.getStatus() + "\nDate: " + order.getOrderDate()
                + "\nPayment: " + order.getPaymentMethod() + "\nTotal: " + order.getFormattedTotal()
                + "\n\nBooks\n" + books + "\n\nDelivery address\n" + order.getAddress();
        // The Close button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this).setTitle("Order #" + order.getOrderId()).setMessage(details)
                .setPositiveButton("Close", null).show();
    }
}
