/*
 * Wraps the custome_preloader_spin layout, which exposes no child views, so the binding holds only
 * its RelativeLayout root.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draleria.app2026.R;

public final class CustomePreloaderSpinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CustomePreloaderSpinBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomePreloaderSpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomePreloaderSpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only. Attaching is done by addView below, which needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.custome_preloader_spin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomePreloaderSpinBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with its own message
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new CustomePreloaderSpinBinding((RelativeLayout) rootView);
  }
}
