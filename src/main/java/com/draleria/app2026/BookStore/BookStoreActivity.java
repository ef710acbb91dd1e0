/*
 * Book catalog screen that loads books from the API into a two-column grid, filters them as the
 * user types, and links to the cart, order history and three information pages. loadBooks,
 * showError and updateSearchEmptyState share the list, spinner and message panel. The last message
 * from showError is remembered so clearing the search can show it again. The cart button's count
 * is read from the shared CartRepository on every resume and after each add. Tapping a book opens
 * the detail screen with the book passed in the intent.
 */
package com.draleria.app2026.BookStore;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.Variables;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookStoreActivity extends AppCompatActivity implements BookAdapter.Listener {
    private BookAdapter adapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private View emptyState;
    private TextView emptyTitle;
    private TextView emptyMessage;
    private EditText searchInput;
    private MaterialButton retryButton;
    private MaterialButton cartButton;
    /**
     * Set only by showError and read by updateSearchEmptyState, so that it can restore the panel
     * after the search query is cleared.
     */
    private String lastErrorTitle;
    private String lastErrorMessage;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_store);

        recyclerView = findViewById(R.id.books_recycler_view);
        progressBar = findViewById(R.id.books_progress);
        emptyState = findViewById(R.id.books_empty_state);
        emptyTitle = findViewById(R.id.books_empty_title);
        emptyMessage = findViewById(R.id.books_empty_message);
        retryButton = findViewById(R.id.btn_books_retry);
        cartButton = findViewById(R.id.btn_open_cart);
        MaterialButton ordersButton = findViewById(R.id.btn_book_orders);
        MaterialButton privacyButton = findViewById(R.id.btn_book_privacy);
        MaterialButton aboutButton = findViewById(R.id.btn_book_about);
        MaterialButton refundButton = findViewById(R.id.btn_book_refund);
        searchInput = findViewById(R.id.book_search);
        ImageButton backButton = findViewById(R.id.btn_book_store_back);

        adapter = new BookAdapter(this);
        // Two books per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        backButton.setOnClickListener(v -> finish());
        // The cart is edited on another screen, so onResume refreshes the count when the user
        // comes back.
        cartButton.setOnClickListener(v -> startActivity(new Intent(this, BookCartActivity.class)));
        ordersButton.setOnClickListener(v -> startActivity(new Intent(this, BookOrderHistoryActivity.class)));
        privacyButton.setOnClickListener(v -> openPage("privacy_policy"));
        aboutButton.setOnClickListener(v -> openPage("about_us"));
        refundButton.setOnClickListener(v -> openPage("refund_policy"));
        retryButton.setOnClickListener(v -> loadBooks());

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Filters on every keystroke and then recomputes which of the list or the panel is
            // visible.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.filter(s.toString());
                updateSearchEmptyState();
            }
            @Override public void afterTextChanged(Editable s) {}
        });
        loadBooks();
    }

    /**
     * Opens the information page screen with the page key, for example "about_us", under the
     * "book_store_page" extra.
     */
    private void openPage(String key) {
        Intent intent = new Intent(this, BookStorePageActivity.class);
        intent.putExtra("book_store_page", key);
        startActivity(intent);
    }

    /**
     * Also runs right after onCreate, so the button shows the count on first display too.
     */
    @Override protected void onResume() {
        super.onResume();
        updateCartCount();
    }

    private void loadBooks() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyState.setVisibility(View.GONE);
        NetworkClient.getmInstance(this).getApi().getBooks(Variables.app_id).enqueue(new Callback<JsonElement>() {
            @Override public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                if (!response.isSuccessful() || response.body() == null) {
                    showError("Catalog unavailable", "Server returned " + response.code() + ". Please try again.");
                    return;
                }
                List<Book> books = parseBooks(response.body());
                // Submitted even when empty so a reload replaces any earlier books.
                adapter.submitList(books);
                if (books.isEmpty()) {
                    // An empty catalog goes through showError, so a retry button appears and "No
                    // books yet" becomes the remembered message.
                    showError("No books yet", "Books added from the backend will appear here.");
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyState.setVisibility(View.GONE);
                }
            }

            @Override public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showError("Unable to load books", "Check your internet connection and backend API.");
            }
        });
    }

    /**
     * Gson maps the whole found array to Book objects in one call. The result is copied into an
     * ArrayList, and an empty list is returned when no array is found or Gson returns null.
     */
    private List<Book> parseBooks(JsonElement root) {
        JsonArray array = findBookArray(root);
        if (array == null) return new ArrayList<>();
        Book[] parsed = new Gson().fromJson(array, Book[].class);
        return parsed == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(parsed));
    }

    // Looks for the book list directly or under known wrapper keys, recursively.
    private JsonArray findBookArray(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonArray()) return element.getAsJsonArray();
        if (!element.isJsonObject()) return null;
        JsonObject object = element.getAsJsonObject();
        // Tried in order, and the first key leading to an array wins, so {"data":{"books":[...]}}
        // resolves through "data" and then "books".
        String[] keys = {"books", "data", "response", "book_list", "bookList"};
        for (String key : keys) {
            if (!object.has(key)) continue;
            JsonArray nested = findBookArray(object.get(key));
            if (nested != null) return nested;
        }
        return null;
    }

    /**
     * Records the message for updateSearchEmptyState, and it always shows retry, so the
     * empty-catalog case also gets a retry button.
     */
    private void showError(String title, String message) {
        lastErrorTitle = title;
        lastErrorMessage = message;
        recyclerView.setVisibility(View.GONE);
        emptyState.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        emptyTitle.setText(title);
        emptyMessage.setText(message);
    }

    private void updateSearchEmptyState() {
        // While a load is running, typing leaves the spinner alone; loadBooks sets the final state
        // when it completes.
        if (progressBar.getVisibility() == View.VISIBLE) return;
        // With an empty query and no books, the last state set by loadBooks, such as
        // "No books yet", is shown again.
        if (adapter.getVisibleCount() == 0 && searchInput.getText().length() > 0) {
            emptyState.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
            emptyTitle.setText("No matching books");
            emptyMessage.setText("Try a different title, author or category.");
            recyclerView.setVisibility(View.GONE);
        } else if (adapter.getVisibleCount() > 0) {
            emptyState.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (lastErrorTitle != null) {
            showError(lastErrorTitle, lastErrorMessage);
        }
    }

    private void updateCartCount() {
        // Gives text such as "Cart (3)" from the repository's current count.
        cartButton.setText("Cart (" + CartRepository.getInstance().getItemCount() + ")");
    }

    @Override public void onBookClick(Book book) {
        Intent intent = new Intent(this, BookDetailActivity.class);
        // The whole Book object is passed as the "book" extra to the detail screen.
        intent.putExtra("book", book);
        startActivity(intent);
    }

    @Override public void onAddToCart(Book book) {
        // Adds the book to the shared cart, then refreshes the count right away because onResume
        // will not run for this screen.
        CartRepository.getInstance().add(book);
        updateCartCount();
        Toast.makeText(this, book.getTitle() + " added to cart", Toast.LENGTH_SHORT).show();
    }
}
