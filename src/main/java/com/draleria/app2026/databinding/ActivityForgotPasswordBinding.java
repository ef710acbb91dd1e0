/*
 * Connects the activity_forgot_password layout to five typed views: a button, an image, an edit
 * field and two text views. inflate creates the tree and passes it to bind. bind finds each view
 * by id beneath the root and returns a binding only after all five are found. If one is absent,
 * bind stops at it and throws a NullPointerException carrying that view's resource name.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnForgotPassword;

  @NonNull
  public final TextView emailId;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final TextView mobileNos;

  /**
   * Private, so bind is the only way in, and it calls this only with views already found.
   */
  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnForgotPassword, @NonNull TextView emailId, @NonNull ImageView logo,
      @NonNull EditText mobile, @NonNull TextView mobileNos) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.emailId = emailId;
    this.logo = logo;
    this.mobile = mobile;
    this.mobileNos = mobileNos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates activity_forgot_password without attaching; the parent, if given, only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // Attaching with a null parent throws at addView, so a true flag needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run btn_forgot_password first and mobile_nos last. The first null breaks out, so
    // later ids are not checked once one is missing.
    missingId: {
      id = R.id.btn_forgot_password;
      MaterialButton btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.email_id;
      TextView emailId = ViewBindings.findChildViewById(rootView, id);
      if (emailId == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobile_nos;
      TextView mobileNos = ViewBindings.findChildViewById(rootView, id);
      if (mobileNos == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, btnForgotPassword, emailId,
          logo, mobile, mobileNos);
    }
    // For a missing email_id the message ends with "id/email_id", taken from the resource name of
    // the stored id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
