/*
 * Turns the notification_layout_all layout, a RelativeLayout root with three TextViews and one
 * LinearLayout, into a holder of direct references. inflate builds the tree and passes the root to
 * bind, which checks the four children in order and throws at the first absent one.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;

public final class NotificationLayoutAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titles;

  private NotificationLayoutAllBinding(@NonNull RelativeLayout rootView, @NonNull TextView body,
      @NonNull TextView notificationTime, @NonNull TextView title, @NonNull LinearLayout titles) {
    this.rootView = rootView;
    this.body = body;
    this.notificationTime = notificationTime;
    this.title = title;
    this.titles = titles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLayoutAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the inflated root rather than parent, as bind needs; the add
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_layout_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLayoutAllBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still set.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.notification_time;
      TextView notificationTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationTime == null) {
        break missingId;
      }

      // title and titles are separate ids of different types; a TextView found under titles, or a
      // LinearLayout under title, fails with ClassCastException at the assignment.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titles;
      LinearLayout titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new NotificationLayoutAllBinding((RelativeLayout) rootView, body, notificationTime,
          title, titles);
    }
    // The id still holds the failing lookup, so the message names, for example, the
    // notification_time entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
