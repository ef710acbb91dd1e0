/*
 * Wraps the activity_forgot_username layout in four typed fields: a button, a text view, an image
 * and an edit field. inflate builds the tree and passes it to bind, which resolves each id below
 * the root. bind constructs the binding only once all four lookups succeed. The first missing id
 * turns into a NullPointerException naming it, so the fields are never null on a returned binding.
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

public final class ActivityForgotUsernameBinding implements ViewBinding {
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

  /**
   * Only bind calls this, after checking each view for null.
   */
  private ActivityForgotUsernameBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnForgotPassword, @NonNull TextView emailId, @NonNull ImageView logo,
      @NonNull EditText mobile) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.emailId = emailId;
    this.logo = logo;
    this.mobile = mobile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates activity_forgot_username with attach set to false; the optional parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_forgot_username, parent, false);
    // A true flag with a null parent fails at addView, so a real parent must come with it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotUsernameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is btn_forgot_password, email_id, logo, mobile. With logo and mobile both gone, the
    // exception names logo, the earlier check.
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

      // Requires a RelativeLayout root, or this cast throws ClassCastException before any binding
      // exists.
      return new ActivityForgotUsernameBinding((RelativeLayout) rootView, btnForgotPassword,
          emailId, logo, mobile);
    }
    // id keeps the value set just before the failed lookup, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
