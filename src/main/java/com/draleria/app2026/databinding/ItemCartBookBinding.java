/*
 * Turns the item_cart_book layout into a holder of typed references to its views. inflate builds
 * the view tree and passes the root to bind, and bind finds each required child by id, throwing at
 * the first one that is absent. Because both inflate overloads end in bind, a broken layout fails
 * when the holder is made, not when a field is first used. bind also accepts a view inflated by
 * other means, provided its root is a MaterialCardView.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemCartBookBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnCartDecrease;

  @NonNull
  public final ImageButton btnCartIncrease;

  @NonNull
  public final ImageButton btnCartRemove;

  @NonNull
  public final TextView cartBookAuthor;

  @NonNull
  public final ImageView cartBookCover;

  @NonNull
  public final TextView cartBookTitle;

  @NonNull
  public final TextView cartLineTotal;

  @NonNull
  public final TextView cartQuantity;

  private ItemCartBookBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnCartDecrease, @NonNull ImageButton btnCartIncrease,
      @NonNull ImageButton btnCartRemove, @NonNull TextView cartBookAuthor,
      @NonNull ImageView cartBookCover, @NonNull TextView cartBookTitle,
      @NonNull TextView cartLineTotal, @NonNull TextView cartQuantity) {
    this.rootView = rootView;
    this.btnCartDecrease = btnCartDecrease;
    this.btnCartIncrease = btnCartIncrease;
    this.btnCartRemove = btnCartRemove;
    this.cartBookAuthor = cartBookAuthor;
    this.cartBookCover = cartBookCover;
    this.cartBookTitle = cartBookTitle;
    this.cartLineTotal = cartLineTotal;
    this.cartQuantity = cartQuantity;
  }

  /**
   * Narrows the ViewBinding return type to MaterialCardView, so callers can style the card or add
   * it to a container without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build the root's layout_ attributes against,
    // so those XML params are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching is wanted, because with true LayoutInflater returns
    // parent instead of the inflated root, and bind must get the root; the manual add below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartBookBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still set.
    int id;
    missingId: {
      // Each step sets id before its lookup, so the exception names the first absent view in this
      // order: with both btn_cart_decrease and cart_quantity gone, only btn_cart_decrease is
      // reported.
      id = R.id.btn_cart_decrease;
      ImageButton btnCartDecrease = ViewBindings.findChildViewById(rootView, id);
      if (btnCartDecrease == null) {
        break missingId;
      }

      id = R.id.btn_cart_increase;
      ImageButton btnCartIncrease = ViewBindings.findChildViewById(rootView, id);
      if (btnCartIncrease == null) {
        break missingId;
      }

      id = R.id.btn_cart_remove;
      ImageButton btnCartRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnCartRemove == null) {
        break missingId;
      }

      id = R.id.cart_book_author;
      TextView cartBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (cartBookAuthor == null) {
        break missingId;
      }

      id = R.id.cart_book_cover;
      ImageView cartBookCover = ViewBindings.findChildViewById(rootView, id);
      if (cartBookCover == null) {
        break missingId;
      }

      id = R.id.cart_book_title;
      TextView cartBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (cartBookTitle == null) {
        break missingId;
      }

      id = R.id.cart_line_total;
      TextView cartLineTotal = ViewBindings.findChildViewById(rootView, id);
      if (cartLineTotal == null) {
        break missingId;
      }

      id = R.id.cart_quantity;
      TextView cartQuantity = ViewBindings.findChildViewById(rootView, id);
      if (cartQuantity == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires the root itself to be a
      // MaterialCardView.
      return new ItemCartBookBinding((MaterialCardView) rootView, btnCartDecrease, btnCartIncrease,
          btnCartRemove, cartBookAuthor, cartBookCover, cartBookTitle, cartLineTotal, cartQuantity);
    }
    // Resolves the failing integer id to its full resource name, ending in :id/cart_line_total for
    // example, so the message names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
