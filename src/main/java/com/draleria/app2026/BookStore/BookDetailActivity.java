/*
 * Shows one book passed as a Serializable intent extra and lets the user add it to the cart, or
 * add it and go straight to the cart. If the intent carries no book, the screen closes at once.
 * Both buttons are disabled when the book is out of stock.
 */
package com.draleria.app2026.BookStore;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;

public class BookDetailActivity extends AppCompatActivity {
    public static final String EXTRA_BOOK = "book";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        // From API 33 the typed getSerializableExtra overload is used, on older versions the cast
        // form; either gives null when the extra is absent.
        Book book = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? getIntent().getSerializableExtra(EXTRA_BOOK, Book.class)
                : (Book) getIntent().getSerializableExtra(EXTRA_BOOK);
        if (book == null) {
            finish();
            return;
        }

        ImageButton back = findViewById(R.id.btn_book_detail_back);
        ImageView cover = findViewById(R.id.detail_book_cover);
        TextView title = findViewById(R.id.detail_book_title);
        TextView author = findViewById(R.id.detail_book_author);
        TextView category = findViewById(R.id.detail_book_category);
        TextView price = findViewById(R.id.detail_book_price);
        TextView stock = findViewById(R.id.detail_book_stock);
        TextView description = findViewById(R.id.detail_book_description);
        MaterialButton addToCart = findViewById(R.id.btn_detail_add_cart);
        MaterialButton buyNow = findViewById(R.id.btn_detail_buy_now);

        title.setText(book.getTitle());
        // Book's fallbacks apply here, so a missing author reads "by Unknown author".
        author.setText("by " + book.getAuthor());
        category.setText(book.getCategory());
        price.setText(book.getFormattedPrice());
        stock.setText(book.isInStock() ? "Available" : "Out of stock");
        description.setText(book.getDescription());
        addToCart.setEnabled(book.isInStock());
        buyNow.setEnabled(book.isInStock());

        Glide.with(this)
                .load(book.getImageUrl())
                .placeholder(R.drawable.ic_book_store)
                .error(R.drawable.ic_book_store)
                .centerCrop()
                .into(cover);

        back.setOnClickListener(v -> finish());
        // Each tap calls add again; how repeated adds of one book combine is decided by
        // CartRepository.
        addToCart.setOnClickListener(v -> {
            CartRepository.getInstance().add(book);
            Toast.makeText(this, "Added to cart", Toast.LENGTH_SHORT).show();
        });
        // Buy now adds the book and then opens the cart rather than checkout, leaving this screen
        // on the back stack beneath it.
        buyNow.setOnClickListener(v -> {
            CartRepository.getInstance().add(book);
            startActivity(new Intent(this, BookCartActivity.class));
        });
    }
}
