/*
 * Holds the views of one row_psb row: an arrow image and five text views for amounts, date-time
 * and particular. inflate builds the layout and hands its root to bind, which resolves each child
 * by id in a fixed order and stops at the first one it cannot find. The binding keeps no state
 * beyond these final references, which are taken once, when bind runs.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;

public final class RowPsbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final TextView currentAmt;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView particular;

  @NonNull
  public final TextView previousAmt;

  @NonNull
  public final TextView transactionAmt;

  private RowPsbBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowDown,
      @NonNull TextView currentAmt, @NonNull TextView dateTime, @NonNull TextView particular,
      @NonNull TextView previousAmt, @NonNull TextView transactionAmt) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.currentAmt = currentAmt;
    this.dateTime = dateTime;
    this.particular = particular;
    this.previousAmt = previousAmt;
    this.transactionAmt = transactionAmt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPsbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPsbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Adding after inflating keeps root as the row itself in both cases, because inflating with
    // attach true would return the parent instead. With attachToParent true and a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.row_psb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPsbBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run arrow_down, current_amt, date_time, particular, previous_amt, transaction_amt.
    // If previous_amt and transaction_amt are both absent, only previous_amt is reported, because
    // the block exits at its check.
    missingId: {
      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.current_amt;
      TextView currentAmt = ViewBindings.findChildViewById(rootView, id);
      if (currentAmt == null) {
        break missingId;
      }

      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.particular;
      TextView particular = ViewBindings.findChildViewById(rootView, id);
      if (particular == null) {
        break missingId;
      }

      id = R.id.previous_amt;
      TextView previousAmt = ViewBindings.findChildViewById(rootView, id);
      if (previousAmt == null) {
        break missingId;
      }

      id = R.id.transaction_amt;
      TextView transactionAmt = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmt == null) {
        break missingId;
      }

      // All six lookups succeeded by this point. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new RowPsbBinding((LinearLayout) rootView, arrowDown, currentAmt, dateTime, particular,
          previousAmt, transactionAmt);
    }
    // id is the one whose lookup came back null, and getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
