/*
 * Binds the activity_change_mpin layout: EditTexts for old, new and confirm mpin and for an OTP, a
 * TextView named btnRequestOtp, a save MaterialButton, and a toolbar view wrapped in its own
 * binding. bind looks each view up in a fixed order and only builds the binding when all are
 * found. The toolbar view is passed to ToolbarLayoutBinding.bind, so callers reach its children
 * through the toolbar field.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityChangeMpinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a TextView rather than a button, so only TextView members are available through this
   * field.
   */
  @NonNull
  public final TextView btnRequestOtp;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final EditText confirmMpin;

  @NonNull
  public final EditText newMpin;

  @NonNull
  public final EditText oldMpin;

  @NonNull
  public final EditText otpTv;

  /**
   * Holds a ToolbarLayoutBinding built from the view found under R.id.toolbar, not that view
   * itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private ActivityChangeMpinBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnRequestOtp, @NonNull MaterialButton btnSave,
      @NonNull EditText confirmMpin, @NonNull EditText newMpin, @NonNull EditText oldMpin,
      @NonNull EditText otpTv, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.btnRequestOtp = btnRequestOtp;
    this.btnSave = btnSave;
    this.confirmMpin = confirmMpin;
    this.newMpin = newMpin;
    this.oldMpin = oldMpin;
    this.otpTv = otpTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeMpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and leaves attaching to the addView call, which runs only
   * when attachToParent is true and so needs parent to be non-null.
   */
  @NonNull
  public static ActivityChangeMpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_mpin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeMpinBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // With id updated before every lookup, a break leaves the failing ID in id; for a tree missing
    // old_mpin, the checks for btn_request_otp, btnSave, confirm_mpin and new_mpin pass and the
    // break happens with id equal to R.id.old_mpin.
    missingId: {
      id = R.id.btn_request_otp;
      TextView btnRequestOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestOtp == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.confirm_mpin;
      EditText confirmMpin = ViewBindings.findChildViewById(rootView, id);
      if (confirmMpin == null) {
        break missingId;
      }

      id = R.id.new_mpin;
      EditText newMpin = ViewBindings.findChildViewById(rootView, id);
      if (newMpin == null) {
        break missingId;
      }

      id = R.id.old_mpin;
      EditText oldMpin = ViewBindings.findChildViewById(rootView, id);
      if (oldMpin == null) {
        break missingId;
      }

      id = R.id.otp_tv;
      EditText otpTv = ViewBindings.findChildViewById(rootView, id);
      if (otpTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only reached once the toolbar view was found, so ToolbarLayoutBinding.bind is never handed
      // null from here.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new ActivityChangeMpinBinding((RelativeLayout) rootView, btnRequestOtp, btnSave,
          confirmMpin, newMpin, oldMpin, otpTv, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
