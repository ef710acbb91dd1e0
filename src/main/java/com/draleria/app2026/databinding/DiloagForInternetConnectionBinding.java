/*
 * Binds the diloag_for_internet_connection layout: a MaterialCardView root holding an icon, a
 * message TextView and an okBtn MaterialButton. inflate creates the tree and hands it to bind,
 * which looks up the three ids in order and throws a NullPointerException naming the first one
 * missing. A returned instance has every field non-null. Text and click handling are left to the
 * caller.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DiloagForInternetConnectionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final MaterialButton okBtn;

  private DiloagForInternetConnectionBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView errorIcon, @NonNull TextView errorMessage, @NonNull MaterialButton okBtn) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiloagForInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiloagForInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate is always unattached, so parent only shapes layout params. The addView below
    // attaches when asked and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.diloag_for_internet_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiloagForInternetConnectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so after a break it names the view not found. With
    // error_icon and error_message present but ok_btn missing, the message names ok_btn.
    missingId: {
      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a MaterialCardView.
      return new DiloagForInternetConnectionBinding((MaterialCardView) rootView, errorIcon,
          errorMessage, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
