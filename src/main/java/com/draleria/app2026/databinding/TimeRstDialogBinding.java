/*
 * Binds the time_rst_dialog card: a close image, an OK button, and five text views for day, market
 * name, market status, open time and close time. inflate creates the card and passes it to bind,
 * which resolves the seven children in order. bind returns a binding only when all seven are
 * present; otherwise it throws with the first missing id. Unlike TimeDialogBinding, it carries no
 * Bd time fields.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;

public final class TimeRstDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final TextView closeTime;

  @NonNull
  public final TextView dayName;

  @NonNull
  public final TextView marketName;

  @NonNull
  public final TextView marketStatus;

  @NonNull
  public final TextView openTime;

  /**
   * Argument order matches the lookups in bind. With five TextView arguments in a row, a swap
   * compiles but binds the wrong text views.
   */
  private TimeRstDialogBinding(@NonNull CardView rootView, @NonNull ImageView btnClose,
      @NonNull MaterialButton btnOk, @NonNull TextView closeTime, @NonNull TextView dayName,
      @NonNull TextView marketName, @NonNull TextView marketStatus, @NonNull TextView openTime) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.closeTime = closeTime;
    this.dayName = dayName;
    this.marketName = marketName;
    this.marketStatus = marketStatus;
    this.openTime = openTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeRstDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeRstDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is always the card because attaching happens here, not inside inflate. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.time_rst_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeRstDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Order is btn_close, btn_ok, close_time, day_name, market_name, market_status, open_time. For
    // example, if only open_time is absent, the six views before it are still looked up first and
    // are then dropped when the exception is thrown.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.close_time;
      TextView closeTime = ViewBindings.findChildViewById(rootView, id);
      if (closeTime == null) {
        break missingId;
      }

      id = R.id.day_name;
      TextView dayName = ViewBindings.findChildViewById(rootView, id);
      if (dayName == null) {
        break missingId;
      }

      id = R.id.market_name;
      TextView marketName = ViewBindings.findChildViewById(rootView, id);
      if (marketName == null) {
        break missingId;
      }

      id = R.id.market_status;
      TextView marketStatus = ViewBindings.findChildViewById(rootView, id);
      if (marketStatus == null) {
        break missingId;
      }

      id = R.id.open_time;
      TextView openTime = ViewBindings.findChildViewById(rootView, id);
      if (openTime == null) {
        break missingId;
      }

      // The cast requires a CardView root.
      return new TimeRstDialogBinding((CardView) rootView, btnClose, btnOk, closeTime, dayName,
          marketName, marketStatus, openTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
