/*
 * Ties the wrn_mrk_close layout to typed fields for an error icon, an OK MaterialButton and a
 * message TextView. The inflate overloads create the tree and pass its root to bind. bind finds
 * the three views by id and returns them together with the RelativeLayout root, or throws
 * NullPointerException naming the first id that is missing.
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
import com.google.android.material.button.MaterialButton;

public final class WrnMrkCloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final TextView waringMessage;

  /**
   * Reached only through bind, so none of the fields can be null.
   */
  private WrnMrkCloseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView errorIcon,
      @NonNull MaterialButton okBtn, @NonNull TextView waringMessage) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.okBtn = okBtn;
    this.waringMessage = waringMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrnMrkCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrnMrkCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. Adding to parent happens below, and it
    // throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.wrn_mrk_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrnMrkCloseBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    // Lookups stop at the first failure. If ok_btn is missing, error_icon has already been found,
    // id holds ok_btn for the message, and waring_message is never searched.
    missingId: {
      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.waring_message;
      TextView waringMessage = ViewBindings.findChildViewById(rootView, id);
      if (waringMessage == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new WrnMrkCloseBinding((RelativeLayout) rootView, errorIcon, okBtn, waringMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
