/*
 * Gives typed, final references to the views of the activity_wdr_fnd layout so callers skip
 * repeated id lookups. Both inflate overloads build the layout and pass its root to bind, which
 * also works on a tree inflated elsewhere. bind checks the six required children in a fixed order
 * and throws on the first absent one, so any instance it returns has every field set.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;

public final class ActivityWdrFndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView btnWdrFnd;

  @NonNull
  public final TextView contactInfo;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbar;

  private ActivityWdrFndBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull CardView btnWdrFnd, @NonNull TextView contactInfo, @NonNull TextView point,
      @NonNull TextView title, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnWdrFnd = btnWdrFnd;
    this.contactInfo = contactInfo;
    this.point = point;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWdrFndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWdrFndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params. Attaching
    // happens just below, and parent must be non-null whenever attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_wdr_fnd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWdrFndBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing.
    // For example, with btn_back present but btn_wdr_fnd absent, the second break fires with id
    // equal to R.id.btn_wdr_fnd.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_wdr_fnd;
      CardView btnWdrFnd = ViewBindings.findChildViewById(rootView, id);
      if (btnWdrFnd == null) {
        break missingId;
      }

      id = R.id.contact_info;
      TextView contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityWdrFndBinding((RelativeLayout) rootView, btnBack, btnWdrFnd, contactInfo,
          point, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
