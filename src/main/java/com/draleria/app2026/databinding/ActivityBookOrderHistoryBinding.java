/*
 * Binds the seven required views of the activity_book_order_history layout, namely a list, a
 * progress bar, an empty-state block with its title and message, and two buttons, to typed final
 * fields. inflate creates the tree from the layout and hands its root to bind. bind resolves each
 * ID below that root and returns the binding only when every view exists. Otherwise it throws,
 * naming the first missing ID. The root must be a LinearLayout.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityBookOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookOrdersEmptyMessage;

  @NonNull
  public final LinearLayout bookOrdersEmptyState;

  @NonNull
  public final TextView bookOrdersEmptyTitle;

  @NonNull
  public final ProgressBar bookOrdersProgress;

  @NonNull
  public final RecyclerView bookOrdersRecycler;

  @NonNull
  public final ImageButton btnBookOrdersBack;

  @NonNull
  public final MaterialButton btnBookOrdersRetry;

  /**
   * Private; bind is the only caller and guarantees every argument is non-null.
   */
  private ActivityBookOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookOrdersEmptyMessage, @NonNull LinearLayout bookOrdersEmptyState,
      @NonNull TextView bookOrdersEmptyTitle, @NonNull ProgressBar bookOrdersProgress,
      @NonNull RecyclerView bookOrdersRecycler, @NonNull ImageButton btnBookOrdersBack,
      @NonNull MaterialButton btnBookOrdersRetry) {
    this.rootView = rootView;
    this.bookOrdersEmptyMessage = bookOrdersEmptyMessage;
    this.bookOrdersEmptyState = bookOrdersEmptyState;
    this.bookOrdersEmptyTitle = bookOrdersEmptyTitle;
    this.bookOrdersProgress = bookOrdersProgress;
    this.bookOrdersRecycler = bookOrdersRecycler;
    this.btnBookOrdersBack = btnBookOrdersBack;
    this.btnBookOrdersRetry = btnBookOrdersRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; attaching, if requested,
    // is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_book_order_history, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookOrderHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run in this order; if several IDs are missing, only the first one encountered is
      // reported.
      id = R.id.book_orders_empty_message;
      TextView bookOrdersEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (bookOrdersEmptyMessage == null) {
        break missingId;
      }

      id = R.id.book_orders_empty_state;
      LinearLayout bookOrdersEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (bookOrdersEmptyState == null) {
        break missingId;
      }

      id = R.id.book_orders_empty_title;
      TextView bookOrdersEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookOrdersEmptyTitle == null) {
        break missingId;
      }

      // The progress bar is required like the other views; a layout without it fails binding even
      // if the list is present.
      id = R.id.book_orders_progress;
      ProgressBar bookOrdersProgress = ViewBindings.findChildViewById(rootView, id);
      if (bookOrdersProgress == null) {
        break missingId;
      }

      id = R.id.book_orders_recycler;
      RecyclerView bookOrdersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bookOrdersRecycler == null) {
        break missingId;
      }

      id = R.id.btn_book_orders_back;
      ImageButton btnBookOrdersBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBookOrdersBack == null) {
        break missingId;
      }

      id = R.id.btn_book_orders_retry;
      MaterialButton btnBookOrdersRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnBookOrdersRetry == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityBookOrderHistoryBinding((LinearLayout) rootView, bookOrdersEmptyMessage,
          bookOrdersEmptyState, bookOrdersEmptyTitle, bookOrdersProgress, bookOrdersRecycler,
          btnBookOrdersBack, btnBookOrdersRetry);
    }
    // getResourceName gives the full package:type/entry name of the ID that stopped the search, so
    // the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
