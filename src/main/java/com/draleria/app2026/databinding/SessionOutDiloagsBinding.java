/*
 * Binds the session_out_diloags card to final fields: an error icon container, an error message
 * text and an OK button. inflate creates the card and calls bind, which looks up the three
 * children in order and throws if any is absent.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class SessionOutDiloagsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout errorIcon;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final MaterialButton okBtn;

  private SessionOutDiloagsBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout errorIcon, @NonNull TextView errorMessage, @NonNull MaterialButton okBtn) {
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
  public static SessionOutDiloagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionOutDiloagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent must not be null. Adding by hand keeps root as the
    // card, so bind and getRoot both see the card.
    View root = inflater.inflate(R.layout.session_out_diloags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionOutDiloagsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // error_icon is taken as a RelativeLayout and ok_btn as a MaterialButton. findChildViewById is
    // generic, so a view of another type in the layout surfaces as a ClassCastException at
    // assignment, not as the missing-view exception.
    missingId: {
      id = R.id.error_icon;
      RelativeLayout errorIcon = ViewBindings.findChildViewById(rootView, id);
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

      return new SessionOutDiloagsBinding((MaterialCardView) rootView, errorIcon, errorMessage,
          okBtn);
    }
    // Reached only through a break. For example, if error_message is absent, id was last set to
    // error_message and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
