/*
 * Binds the gms_type_dialog layout, whose root is a CardView, to two RelativeLayout, one ImageView
 * and two TextView references. inflate creates the tree and passes it to bind. bind finds the five
 * children in a fixed order and builds the binding only if none is missing.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;

public final class GmsTypeDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout btnClose;

  /**
   * Unlike btnClose, this is an ImageView; it has a separate id, btn_close_dialog.
   */
  @NonNull
  public final ImageView btnCloseDialog;

  @NonNull
  public final RelativeLayout btnOpen;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final TextView openTv;

  /**
   * Only bind calls this, after all five views were found.
   */
  private GmsTypeDialogBinding(@NonNull CardView rootView, @NonNull RelativeLayout btnClose,
      @NonNull ImageView btnCloseDialog, @NonNull RelativeLayout btnOpen,
      @NonNull TextView closeTv, @NonNull TextView openTv) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCloseDialog = btnCloseDialog;
    this.btnOpen = btnOpen;
    this.closeTv = closeTv;
    this.openTv = openTv;
  }

  /**
   * Returns the CardView itself, so card methods are usable on it without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GmsTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmsTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so bind gets the CardView and not parent. When attachToParent is
    // true, parent must be non-null because the root is added to it below.
    View root = inflater.inflate(R.layout.gms_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView from this layout. A missing child throws NullPointerException with
   * its id name.
   */
  @NonNull
  public static GmsTypeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      RelativeLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_close_dialog;
      // The generic lookup is cast to ImageView on assignment, so a view of another type with this
      // id throws ClassCastException here.
      ImageView btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btn_open;
      RelativeLayout btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.close_tv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.open_tv;
      TextView openTv = ViewBindings.findChildViewById(rootView, id);
      if (openTv == null) {
        break missingId;
      }

      return new GmsTypeDialogBinding((CardView) rootView, btnClose, btnCloseDialog, btnOpen,
          closeTv, openTv);
    }
    // Example: with btn_close, btn_close_dialog and btn_open found but no close_tv, the message
    // ends in ":id/close_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
