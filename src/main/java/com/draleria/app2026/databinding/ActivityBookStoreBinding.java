/*
 * Wraps the views of the activity_book_store layout in one object, so callers reach the search
 * field, list, progress bar, empty-state widgets and buttons through typed final fields instead of
 * repeated ID lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required child by ID and only then calls the private constructor; callers may
 * also call bind directly on a tree they already inflated. A tree lacking any of the thirteen
 * looked-up views makes bind throw instead of returning a partly filled binding.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Holds one final reference per looked-up view plus the root, each set once, so the binding keeps
 * pointing at the views it was bound to.
 */
public final class ActivityBookStoreBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot; it is the same object bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bookSearch;

  @NonNull
  public final TextView booksEmptyMessage;

  @NonNull
  public final LinearLayout booksEmptyState;

  @NonNull
  public final TextView booksEmptyTitle;

  @NonNull
  public final ProgressBar booksProgress;

  @NonNull
  public final RecyclerView booksRecyclerView;

  @NonNull
  public final MaterialButton btnBookAbout;

  @NonNull
  public final MaterialButton btnBookOrders;

  @NonNull
  public final MaterialButton btnBookPrivacy;

  @NonNull
  public final MaterialButton btnBookRefund;

  @NonNull
  public final ImageButton btnBookStoreBack;

  @NonNull
  public final MaterialButton btnBooksRetry;

  @NonNull
  public final MaterialButton btnOpenCart;

  /**
   * Private, so bind is the only caller; bind has already checked every view argument for null,
   * and the constructor only stores them.
   */
  private ActivityBookStoreBinding(@NonNull LinearLayout rootView, @NonNull EditText bookSearch,
      @NonNull TextView booksEmptyMessage, @NonNull LinearLayout booksEmptyState,
      @NonNull TextView booksEmptyTitle, @NonNull ProgressBar booksProgress,
      @NonNull RecyclerView booksRecyclerView, @NonNull MaterialButton btnBookAbout,
      @NonNull MaterialButton btnBookOrders, @NonNull MaterialButton btnBookPrivacy,
      @NonNull MaterialButton btnBookRefund, @NonNull ImageButton btnBookStoreBack,
      @NonNull MaterialButton btnBooksRetry, @NonNull MaterialButton btnOpenCart) {
    this.rootView = rootView;
    this.bookSearch = bookSearch;
    this.booksEmptyMessage = booksEmptyMessage;
    this.booksEmptyState = booksEmptyState;
    this.booksEmptyTitle = booksEmptyTitle;
    this.booksProgress = booksProgress;
    this.booksRecyclerView = booksRecyclerView;
    this.btnBookAbout = btnBookAbout;
    this.btnBookOrders = btnBookOrders;
    this.btnBookPrivacy = btnBookPrivacy;
    this.btnBookRefund = btnBookRefund;
    this.btnBookStoreBack = btnBookStoreBack;
    this.btnBooksRetry = btnBooksRetry;
    this.btnOpenCart = btnOpenCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root comes back detached and without layout
   * params from a container.
   */
  @NonNull
  public static ActivityBookStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build layout params for the root; attachToRoot
   * is fixed to false there, and the root is added by the explicit addView below instead, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityBookStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookStoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // id is assigned before each lookup, so at any break it still holds the ID that came back
    // null; checks run in the order written and stop at the first miss, so a tree missing several
    // views reports only the earliest of them.
    missingId: {
      id = R.id.book_search;
      EditText bookSearch = ViewBindings.findChildViewById(rootView, id);
      if (bookSearch == null) {
        break missingId;
      }

      id = R.id.books_empty_message;
      TextView booksEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (booksEmptyMessage == null) {
        break missingId;
      }

      id = R.id.books_empty_state;
      LinearLayout booksEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (booksEmptyState == null) {
        break missingId;
      }

      id = R.id.books_empty_title;
      TextView booksEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (booksEmptyTitle == null) {
        break missingId;
      }

      id = R.id.books_progress;
      ProgressBar booksProgress = ViewBindings.findChildViewById(rootView, id);
      if (booksProgress == null) {
        break missingId;
      }

      id = R.id.books_recycler_view;
      RecyclerView booksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (booksRecyclerView == null) {
        break missingId;
      }

      id = R.id.btn_book_about;
      MaterialButton btnBookAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnBookAbout == null) {
        break missingId;
      }

      id = R.id.btn_book_orders;
      MaterialButton btnBookOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnBookOrders == null) {
        break missingId;
      }

      id = R.id.btn_book_privacy;
      MaterialButton btnBookPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnBookPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_book_refund;
      MaterialButton btnBookRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnBookRefund == null) {
        break missingId;
      }

      id = R.id.btn_book_store_back;
      ImageButton btnBookStoreBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBookStoreBack == null) {
        break missingId;
      }

      id = R.id.btn_books_retry;
      MaterialButton btnBooksRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnBooksRetry == null) {
        break missingId;
      }

      id = R.id.btn_open_cart;
      MaterialButton btnOpenCart = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenCart == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the cast throws ClassCastException if
      // the root given to bind is not a LinearLayout.
      return new ActivityBookStoreBinding((LinearLayout) rootView, bookSearch, booksEmptyMessage,
          booksEmptyState, booksEmptyTitle, booksProgress, booksRecyclerView, btnBookAbout,
          btnBookOrders, btnBookPrivacy, btnBookRefund, btnBookStoreBack, btnBooksRetry,
          btnOpenCart);
    }
    // Example: with book_search present but books_empty_message absent, the second check breaks
    // with id set to R.id.books_empty_message, and getResourceName turns that into a
    // package:id/books_empty_message style name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
