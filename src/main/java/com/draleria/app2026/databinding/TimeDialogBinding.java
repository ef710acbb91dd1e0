/*
 * Binds the time_dialog card: a close image, an OK button, and seven text views for day, market
 * name, market status, open and close times, and openBdTime and closeBdTime. inflate creates the
 * card, and bind resolves all nine children by id in a fixed order, keeping them in final fields.
 * A binding is returned only when all nine are found; otherwise bind throws, naming the first
 * absent id.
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

public final class TimeDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final TextView closeBdTime;

  @NonNull
  public final TextView closeTime;

  @NonNull
  public final TextView dayName;

  @NonNull
  public final TextView marketName;

  @NonNull
  public final TextView marketStatus;

  @NonNull
  public final TextView openBdTime;

  @NonNull
  public final TextView openTime;

  /**
   * Takes ten arguments, seven of them TextView. Their order matches the field list, so swapping
   * two TextView arguments compiles but binds the wrong views.
   */
  private TimeDialogBinding(@NonNull CardView rootView, @NonNull ImageView btnClose,
      @NonNull MaterialButton btnOk, @NonNull TextView closeBdTime, @NonNull TextView closeTime,
      @NonNull TextView dayName, @NonNull TextView marketName, @NonNull TextView marketStatus,
      @NonNull TextView openBdTime, @NonNull TextView openTime) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.closeBdTime = closeBdTime;
    this.closeTime = closeTime;
    this.dayName = dayName;
    this.marketName = marketName;
    this.marketStatus = marketStatus;
    this.openBdTime = openBdTime;
    this.openTime = openTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the card is built without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflating, so root is the card even when attaching. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // For example, if close_bd_time is absent, the block exits at its check with id set to
    // close_bd_time, and later views such as close_time are never looked up.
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

      id = R.id.close_bd_time;
      TextView closeBdTime = ViewBindings.findChildViewById(rootView, id);
      if (closeBdTime == null) {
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

      id = R.id.open_bd_time;
      TextView openBdTime = ViewBindings.findChildViewById(rootView, id);
      if (openBdTime == null) {
        break missingId;
      }

      id = R.id.open_time;
      TextView openTime = ViewBindings.findChildViewById(rootView, id);
      if (openTime == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CardView or a subclass of it.
      return new TimeDialogBinding((CardView) rootView, btnClose, btnOk, closeBdTime, closeTime,
          dayName, marketName, marketStatus, openBdTime, openTime);
    }
    // getResourceName gives the full package:type/entry name of id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
