/*
 * Holds typed references to the views of the activity_fnd layout, built by inflate or directly by
 * bind. bind checks nine required ids in a fixed order and fills the private constructor, or
 * throws a NullPointerException naming the first id that is missing. Here the toolbar is an
 * ordinary RelativeLayout rather than a nested binding, and btnBack and title are looked up
 * straight from the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;

/**
 * The constructor is private, so instances come only through bind.
 */
public final class ActivityFndBinding implements ViewBinding {
  /**
   * bind casts the passed root to RelativeLayout, and any other root type throws a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout acStmt;

  @NonNull
  public final RelativeLayout adBnk;

  @NonNull
  public final RelativeLayout addFnd;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout fndRstHtr;

  @NonNull
  public final RelativeLayout manualDeposit;

  @NonNull
  public final TextView title;

  /**
   * Unlike the bindings that wrap the toolbar in ToolbarLayoutBinding, this one keeps it as a
   * plain view.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final RelativeLayout wdrFnd;

  private ActivityFndBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout acStmt,
      @NonNull RelativeLayout adBnk, @NonNull RelativeLayout addFnd, @NonNull ImageView btnBack,
      @NonNull RelativeLayout fndRstHtr, @NonNull RelativeLayout manualDeposit,
      @NonNull TextView title, @NonNull RelativeLayout toolbar, @NonNull RelativeLayout wdrFnd) {
    this.rootView = rootView;
    this.acStmt = acStmt;
    this.adBnk = adBnk;
    this.addFnd = addFnd;
    this.btnBack = btnBack;
    this.fndRstHtr = fndRstHtr;
    this.manualDeposit = manualDeposit;
    this.title = title;
    this.toolbar = toolbar;
    this.wdrFnd = wdrFnd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and any attach is done by addView below. Passing attachToParent as
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_fnd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFndBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id sits outside the labeled block so that it still names the failed lookup after a break.
    missingId: {
      // Checks stop at the first null. For example, if ac_stmt is found but ad_bnk is not, id is
      // left at R.id.ad_bnk and later ids are never checked.
      id = R.id.ac_stmt;
      RelativeLayout acStmt = ViewBindings.findChildViewById(rootView, id);
      if (acStmt == null) {
        break missingId;
      }

      id = R.id.ad_bnk;
      RelativeLayout adBnk = ViewBindings.findChildViewById(rootView, id);
      if (adBnk == null) {
        break missingId;
      }

      id = R.id.add_fnd;
      RelativeLayout addFnd = ViewBindings.findChildViewById(rootView, id);
      if (addFnd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fnd_rst_htr;
      RelativeLayout fndRstHtr = ViewBindings.findChildViewById(rootView, id);
      if (fndRstHtr == null) {
        break missingId;
      }

      id = R.id.manual_deposit;
      RelativeLayout manualDeposit = ViewBindings.findChildViewById(rootView, id);
      if (manualDeposit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wdr_fnd;
      RelativeLayout wdrFnd = ViewBindings.findChildViewById(rootView, id);
      if (wdrFnd == null) {
        break missingId;
      }

      return new ActivityFndBinding((RelativeLayout) rootView, acStmt, adBnk, addFnd, btnBack,
          fndRstHtr, manualDeposit, title, toolbar, wdrFnd);
    }
    // Converts the id to its package:type/name form for the message. If the id has no resource
    // name, Resources.NotFoundException is thrown here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
