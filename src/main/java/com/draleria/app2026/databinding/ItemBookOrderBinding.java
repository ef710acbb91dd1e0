/*
 * Binds the item_book_order layout, a MaterialCardView with five TextViews, to final fields.
 * inflate builds the card and passes it to bind. bind finds each TextView in a fixed order and
 * constructs the binding only when all exist.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemBookOrderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView bookOrderDate;

  @NonNull
  public final TextView bookOrderId;

  @NonNull
  public final TextView bookOrderItems;

  @NonNull
  public final TextView bookOrderStatus;

  @NonNull
  public final TextView bookOrderTotal;

  /**
   * Private, so instances come only from bind with all five views present.
   */
  private ItemBookOrderBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView bookOrderDate, @NonNull TextView bookOrderId,
      @NonNull TextView bookOrderItems, @NonNull TextView bookOrderStatus,
      @NonNull TextView bookOrderTotal) {
    this.rootView = rootView;
    this.bookOrderDate = bookOrderDate;
    this.bookOrderId = bookOrderId;
    this.bookOrderItems = bookOrderItems;
    this.bookOrderStatus = bookOrderStatus;
    this.bookOrderTotal = bookOrderTotal;
  }

  /**
   * Returns the MaterialCardView as its own type.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the card's root layout_ attributes have no effect until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the card, not parent. parent must be non-null when
    // attachToParent is true, because the card is then added to it.
    View root = inflater.inflate(R.layout.item_book_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a MaterialCardView containing all five ids, or this throws
   * NullPointerException for a missing view or ClassCastException for the wrong root type.
   */
  @NonNull
  public static ItemBookOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Only the first missing id in this order is reported; the rest are not searched.
    missingId: {
      id = R.id.book_order_date;
      TextView bookOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (bookOrderDate == null) {
        break missingId;
      }

      id = R.id.book_order_id;
      TextView bookOrderId = ViewBindings.findChildViewById(rootView, id);
      if (bookOrderId == null) {
        break missingId;
      }

      id = R.id.book_order_items;
      TextView bookOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (bookOrderItems == null) {
        break missingId;
      }

      id = R.id.book_order_status;
      TextView bookOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (bookOrderStatus == null) {
        break missingId;
      }

      id = R.id.book_order_total;
      TextView bookOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (bookOrderTotal == null) {
        break missingId;
      }

      // Runs only after all five TextViews were found.
      return new ItemBookOrderBinding((MaterialCardView) rootView, bookOrderDate, bookOrderId,
          bookOrderItems, bookOrderStatus, bookOrderTotal);
    }
    // Example: if book_order_date and book_order_id exist but book_order_items does not, the
    // message ends with ":id/book_order_items".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
