/*
 * Ties the wt_point_layout layout to a single TextView field, pointAm, under a RelativeLayout
 * root. inflate creates the tree and calls bind, which either returns the binding or throws
 * NullPointerException with the resource name of the missing id.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;

public final class WtPointLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pointAm;

  private WtPointLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView pointAm) {
    this.rootView = rootView;
    this.pointAm = pointAm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtPointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtPointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The addView below does that, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.wt_point_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtPointLayoutBinding bind(@NonNull View rootView) {
    // With only one view to find, a direct null check replaces the labelled block and throws at
    // once.
    int id = R.id.point_am;
    TextView pointAm = ViewBindings.findChildViewById(rootView, id);
    if (pointAm == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the root passed in is not a RelativeLayout.
    return new WtPointLayoutBinding((RelativeLayout) rootView, pointAm);
  }
}
