/*
 * Gives typed access to eight views of the activity_login_with_mpin layout, with no nested
 * binding. inflate creates the tree and calls bind; bind can also be used on a tree inflated
 * elsewhere from the same layout. bind finds each view by id in a fixed order and builds an
 * instance only after all eight are found; otherwise it throws naming the first id missing.
 * getRoot returns the root passed to bind.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityLoginWithMpinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout biometricBox;

  /**
   * The view with id btn_biometric is typed as a LinearLayout here, not a button class; a
   * different view type in the layout would fail with ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayout btnBiometric;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final TextView forgotMpin;

  @NonNull
  public final TextView loginWithUserid;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final LinearLayout mobileBox;

  @NonNull
  public final EditText mpin;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private ActivityLoginWithMpinBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout biometricBox, @NonNull LinearLayout btnBiometric,
      @NonNull MaterialButton btnLogin, @NonNull TextView forgotMpin,
      @NonNull TextView loginWithUserid, @NonNull EditText mobile,
      @NonNull LinearLayout mobileBox, @NonNull EditText mpin) {
    this.rootView = rootView;
    this.biometricBox = biometricBox;
    this.btnBiometric = btnBiometric;
    this.btnLogin = btnLogin;
    this.forgotMpin = forgotMpin;
    this.loginWithUserid = loginWithUserid;
    this.mobile = mobile;
    this.mobileBox = mobileBox;
    this.mpin = mpin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWithMpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWithMpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the returned view is the layout root, which is what bind expects; parent, if
    // non-null, is used only for layout params.
    View root = inflater.inflate(R.layout.activity_login_with_mpin, parent, false);
    // parent is dereferenced without a null check, so callers passing true must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWithMpinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // The first null lookup breaks out and id keeps that view's id. For example, if mobile and
    // mpin are both absent, the message names mobile, which is looked up first.
    missingId: {
      id = R.id.biometric_box;
      LinearLayout biometricBox = ViewBindings.findChildViewById(rootView, id);
      if (biometricBox == null) {
        break missingId;
      }

      id = R.id.btn_biometric;
      LinearLayout btnBiometric = ViewBindings.findChildViewById(rootView, id);
      if (btnBiometric == null) {
        break missingId;
      }

      // This id is camel-case btnLogin, unlike the snake-case ids around it; it must match the
      // layout's id exactly.
      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.forgot_mpin;
      TextView forgotMpin = ViewBindings.findChildViewById(rootView, id);
      if (forgotMpin == null) {
        break missingId;
      }

      id = R.id.login_with_userid;
      TextView loginWithUserid = ViewBindings.findChildViewById(rootView, id);
      if (loginWithUserid == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobile_box;
      LinearLayout mobileBox = ViewBindings.findChildViewById(rootView, id);
      if (mobileBox == null) {
        break missingId;
      }

      id = R.id.mpin;
      EditText mpin = ViewBindings.findChildViewById(rootView, id);
      if (mpin == null) {
        break missingId;
      }

      return new ActivityLoginWithMpinBinding((RelativeLayout) rootView, biometricBox,
          btnBiometric, btnLogin, forgotMpin, loginWithUserid, mobile, mobileBox, mpin);
    }
    // getResourceName gives the full resource name of id, so the message reads as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
