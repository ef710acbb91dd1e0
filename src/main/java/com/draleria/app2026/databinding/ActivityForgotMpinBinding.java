/*
 * Binds the activity_forgot_mpin layout to five typed views: a button, two text views, an image
 * and an edit field. inflate builds the tree from that layout and delegates to bind. bind looks
 * each view up by id below the root and constructs the binding only when all five are present. A
 * missing id ends in a NullPointerException that names the resource, so callers never hold a
 * binding with a null field.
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

public final class ActivityForgotMpinBinding implements ViewBinding {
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
   * Called only from bind, after each argument has passed its null check.
   */
  private ActivityForgotMpinBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityForgotMpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotMpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here; attaching waits for the flag below, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forgot_mpin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotMpinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is btn_forgot_password, email_id, logo, mobile, mobile_nos. If both logo and
    // mobile are absent, the exception names logo because its check runs first.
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

      // emailId and mobileNos are both TextView, so swapping them here would still compile but
      // bind each field to the other view; the order must follow the constructor's parameters.
      return new ActivityForgotMpinBinding((RelativeLayout) rootView, btnForgotPassword, emailId,
          logo, mobile, mobileNos);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
