/*
 * Binds the contact_dialog layout, whose root is a CardView holding three required children: two
 * LinearLayout controls and an ImageView. Both inflate overloads lead to bind, which fails with a
 * NullPointerException naming the first id it cannot find and otherwise builds an instance with
 * all fields set.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;

public final class ContactDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnWhatsapp;

  private ContactDialogBinding(@NonNull CardView rootView, @NonNull LinearLayout btnCall,
      @NonNull ImageView btnClose, @NonNull LinearLayout btnWhatsapp) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnClose = btnClose;
    this.btnWhatsapp = btnWhatsapp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The following addView attaches instead and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_call;
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      // This id is spelled btnClose in the layout, unlike the snake_case btn_call and
      // btn_whatsapp, so any rename must match that exact spelling.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_whatsapp;
      LinearLayout btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      // Argument order matches the constructor: call, close, then whatsapp. The two LinearLayouts
      // share a type and could be swapped without a compile error.
      return new ContactDialogBinding((CardView) rootView, btnCall, btnClose, btnWhatsapp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
