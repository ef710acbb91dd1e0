/*
 * Binds the bd_htr_bottom_sheet layout: two RelativeLayout controls, five MaterialCheckBox fields,
 * a RecyclerView and a title TextView under a RelativeLayout root. inflate creates the tree and
 * passes it to bind, which checks the nine required ids in a fixed order, throws for the first one
 * absent, and otherwise hands all of them to the private constructor. The returned object only
 * holds references. No check states, adapter or listeners are set here, so the caller configures
 * them after binding.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class BdHtrBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnCancel and btnSubmit are typed as RelativeLayout, so only View and ViewGroup methods are
   * available on them without a cast.
   */
  @NonNull
  public final RelativeLayout btnCancel;

  @NonNull
  public final RelativeLayout btnSubmit;

  @NonNull
  public final MaterialCheckBox checkClose;

  @NonNull
  public final MaterialCheckBox checkLoss;

  @NonNull
  public final MaterialCheckBox checkOpen;

  @NonNull
  public final MaterialCheckBox checkPending;

  @NonNull
  public final MaterialCheckBox checkWin;

  /**
   * Only the view is bound; this class gives the RecyclerView no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView marketRecyclerView;

  @NonNull
  public final TextView title;

  private BdHtrBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnCancel, @NonNull RelativeLayout btnSubmit,
      @NonNull MaterialCheckBox checkClose, @NonNull MaterialCheckBox checkLoss,
      @NonNull MaterialCheckBox checkOpen, @NonNull MaterialCheckBox checkPending,
      @NonNull MaterialCheckBox checkWin, @NonNull RecyclerView marketRecyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.checkClose = checkClose;
    this.checkLoss = checkLoss;
    this.checkOpen = checkOpen;
    this.checkPending = checkPending;
    this.checkWin = checkWin;
    this.marketRecyclerView = marketRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BdHtrBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BdHtrBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is added to it by hand
    // after an unattached inflate.
    View root = inflater.inflate(R.layout.bd_htr_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BdHtrBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check jumps past the return to the throw below, with id left as the last id
    // searched. For example, if check_open is missing, the four earlier lookups succeed and the
    // message names check_open.
    missingId: {
      id = R.id.btn_cancel;
      RelativeLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      RelativeLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.check_close;
      MaterialCheckBox checkClose = ViewBindings.findChildViewById(rootView, id);
      if (checkClose == null) {
        break missingId;
      }

      id = R.id.check_loss;
      MaterialCheckBox checkLoss = ViewBindings.findChildViewById(rootView, id);
      if (checkLoss == null) {
        break missingId;
      }

      id = R.id.check_open;
      MaterialCheckBox checkOpen = ViewBindings.findChildViewById(rootView, id);
      if (checkOpen == null) {
        break missingId;
      }

      id = R.id.check_pending;
      MaterialCheckBox checkPending = ViewBindings.findChildViewById(rootView, id);
      if (checkPending == null) {
        break missingId;
      }

      id = R.id.check_win;
      MaterialCheckBox checkWin = ViewBindings.findChildViewById(rootView, id);
      if (checkWin == null) {
        break missingId;
      }

      id = R.id.market_recycler_view;
      RecyclerView marketRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (marketRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a RelativeLayout; any other type
      // throws ClassCastException here.
      return new BdHtrBottomSheetBinding((RelativeLayout) rootView, btnCancel, btnSubmit, checkClose,
          checkLoss, checkOpen, checkPending, checkWin, marketRecyclerView, title);
    }
    // Resolving the name needs the view's Resources, so the message shows a readable id instead of
    // its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
