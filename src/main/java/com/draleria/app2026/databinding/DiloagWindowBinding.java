/*
 * Binds the diloag_window layout: a MaterialCardView root with two required TextViews, textMsg and
 * textOk. Both inflate overloads reach bind, which throws naming the first missing id and
 * otherwise returns an instance with both fields set.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.card.MaterialCardView;

public final class DiloagWindowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textOk;

  private DiloagWindowBinding(@NonNull MaterialCardView rootView, @NonNull TextView textMsg,
      @NonNull TextView textOk) {
    this.rootView = rootView;
    this.textMsg = textMsg;
    this.textOk = textOk;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiloagWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiloagWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. parent then needs to be non-null if attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.diloag_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiloagWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If text_msg is missing, the first break fires and id still holds R.id.text_msg. If only
    // text_ok is missing, the second one fires and id holds R.id.text_ok.
    missingId: {
      id = R.id.text_msg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.text_ok;
      TextView textOk = ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }

      return new DiloagWindowBinding((MaterialCardView) rootView, textMsg, textOk);
    }
    // Only reached by a break. The resource name makes the error readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
