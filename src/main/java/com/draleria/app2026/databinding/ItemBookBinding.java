/*
 * Binds the item_book layout, a MaterialCardView holding five TextViews, an ImageView and a
 * MaterialButton, to final fields. inflate creates the card and delegates to bind. bind finds all
 * seven children in a fixed order before the private constructor stores them. Each call inflates a
 * new card, so every instance owns a distinct tree.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemBookBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final TextView bookCategory;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookPrice;

  @NonNull
  public final TextView bookStock;

  @NonNull
  public final TextView bookTitle;

  /**
   * A MaterialButton, so Material styling methods are available without a cast.
   */
  @NonNull
  public final MaterialButton btnAddToCart;

  /**
   * Private, so every instance has passed bind's seven null checks.
   */
  private ItemBookBinding(@NonNull MaterialCardView rootView, @NonNull TextView bookAuthor,
      @NonNull TextView bookCategory, @NonNull ImageView bookCover, @NonNull TextView bookPrice,
      @NonNull TextView bookStock, @NonNull TextView bookTitle,
      @NonNull MaterialButton btnAddToCart) {
    this.rootView = rootView;
    this.bookAuthor = bookAuthor;
    this.bookCategory = bookCategory;
    this.bookCover = bookCover;
    this.bookPrice = bookPrice;
    this.bookStock = bookStock;
    this.bookTitle = bookTitle;
    this.btnAddToCart = btnAddToCart;
  }

  /**
   * Typed as MaterialCardView, so callers can change card styling without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the card with no container, so its layout_width and layout_height are not applied
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a container as parent with attachToParent false gives the card layout params from
    // its XML while leaving the add to the caller. Passing true adds it here, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.item_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException if any of the seven ids is absent below rootView, and with
   * ClassCastException if rootView is not a MaterialCardView.
   */
  @NonNull
  public static ItemBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each id is stored before its search, so the code after the block can name the first missing
    // view; later ones are not checked.
    missingId: {
      id = R.id.book_author;
      TextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.book_category;
      TextView bookCategory = ViewBindings.findChildViewById(rootView, id);
      if (bookCategory == null) {
        break missingId;
      }

      id = R.id.book_cover;
      // The only ImageView in this layout; a view with this id of another type fails at this
      // assignment.
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_price;
      TextView bookPrice = ViewBindings.findChildViewById(rootView, id);
      if (bookPrice == null) {
        break missingId;
      }

      id = R.id.book_stock;
      TextView bookStock = ViewBindings.findChildViewById(rootView, id);
      if (bookStock == null) {
        break missingId;
      }

      id = R.id.book_title;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.btn_add_to_cart;
      MaterialButton btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null.
      return new ItemBookBinding((MaterialCardView) rootView, bookAuthor, bookCategory, bookCover,
          bookPrice, bookStock, bookTitle, btnAddToCart);
    }
    // Example: if book_price is missing, id still holds R.id.book_price, and the message ends with
    // ":id/book_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
