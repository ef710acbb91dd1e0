/*
 * Binds the five required views of the activity_book_cart layout to typed final fields. The
 * inflate overloads create the tree and pass its root to bind. bind searches beneath that root for
 * each ID, returns a binding only when all are present, and otherwise throws naming the first one
 * it could not find. getRoot exposes the outer LinearLayout for the caller to display.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityBookCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCartBack;

  @NonNull
  public final MaterialButton btnCheckout;

  @NonNull
  public final LinearLayout cartEmptyState;

  @NonNull
  public final RecyclerView cartRecyclerView;

  @NonNull
  public final TextView cartTotal;

  private ActivityBookCartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCartBack, @NonNull MaterialButton btnCheckout,
      @NonNull LinearLayout cartEmptyState, @NonNull RecyclerView cartRecyclerView,
      @NonNull TextView cartTotal) {
    this.rootView = rootView;
    this.btnCartBack = btnCartBack;
    this.btnCheckout = btnCheckout;
    this.cartEmptyState = cartEmptyState;
    this.cartRecyclerView = cartRecyclerView;
    this.cartTotal = cartTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's root; attaching, when asked for, is done
    // explicitly just below.
    View root = inflater.inflate(R.layout.activity_book_cart, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookCartBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups search only below rootView and stop at the first ID that is not found.
      id = R.id.btn_cart_back;
      ImageButton btnCartBack = ViewBindings.findChildViewById(rootView, id);
      if (btnCartBack == null) {
        break missingId;
      }

      id = R.id.btn_checkout;
      MaterialButton btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.cart_empty_state;
      LinearLayout cartEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (cartEmptyState == null) {
        break missingId;
      }

      id = R.id.cart_recycler_view;
      RecyclerView cartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerView == null) {
        break missingId;
      }

      id = R.id.cart_total;
      TextView cartTotal = ViewBindings.findChildViewById(rootView, id);
      if (cartTotal == null) {
        break missingId;
      }

      // Reached only when all five views exist; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityBookCartBinding((LinearLayout) rootView, btnCartBack, btnCheckout,
          cartEmptyState, cartRecyclerView, cartTotal);
    }
    // Builds the message from the resource name of whichever ID stopped the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
