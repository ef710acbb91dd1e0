/*
 * Holds typed references to the activity_fnd_rst layout, which has two RelativeLayout rows and a
 * toolbar kept as a nested ToolbarLayoutBinding. inflate funnels into bind, which looks up the
 * three required ids in order. bind then fills the private constructor, or throws a
 * NullPointerException naming the first id that is missing.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;

public final class ActivityFndRstBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so any other root type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnChangeMpin;

  @NonNull
  public final RelativeLayout btnForgotMpin;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private ActivityFndRstBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnChangeMpin, @NonNull RelativeLayout btnForgotMpin,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.btnChangeMpin = btnChangeMpin;
    this.btnForgotMpin = btnForgotMpin;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFndRstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFndRstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root itself is bound. attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fnd_rst, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFndRstBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The first missing id stops the lookups. If btn_change_mpin is missing, the exception names
      // it and the later ids are never checked.
      id = R.id.btn_change_mpin;
      RelativeLayout btnChangeMpin = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMpin == null) {
        break missingId;
      }

      id = R.id.btn_forgot_mpin;
      RelativeLayout btnForgotMpin = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotMpin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new ActivityFndRstBinding((RelativeLayout) rootView, btnChangeMpin, btnForgotMpin,
          binding_toolbar);
    }
    // Turns the numeric id into a readable package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
