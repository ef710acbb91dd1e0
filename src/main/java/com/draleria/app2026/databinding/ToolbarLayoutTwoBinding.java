/*
 * Ties the views of the toolbar_layout_two layout to typed fields. The inflate overloads build the
 * view tree and pass its root to bind. bind finds the back button, points text, refresh icon and
 * title under that root and returns them in one object. It can also be called alone on a root that
 * is already inflated, and it throws rather than return a binding with empty fields.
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

public final class ToolbarLayoutTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView pointsValue;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind, which has already checked each view against null.
   */
  private ToolbarLayoutTwoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView pointsValue, @NonNull ImageView refresh, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.pointsValue = pointsValue;
    this.refresh = refresh;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout params, and attaching is
    // done by hand below. If attachToParent is true and parent is null, the addView call throws.
    View root = inflater.inflate(R.layout.toolbar_layout_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutTwoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    // The lookups run in field order, so when several views are missing the message names the
    // first one. For example, with btn_back and title both absent it reports btn_back.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.points_value;
      TextView pointsValue = ViewBindings.findChildViewById(rootView, id);
      if (pointsValue == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If the given root is not a RelativeLayout, this cast throws ClassCastException.
      return new ToolbarLayoutTwoBinding((RelativeLayout) rootView, btnBack, pointsValue, refresh,
          title);
    }
    // getResourceName gives the full package:id/name form, which makes the message name the exact
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
