/*
 * Wraps one inflated notification row. inflate builds the row layout, and bind looks up its
 * content text, heading text and title section and keeps them in final fields, so callers reach
 * those views without further lookups. Both inflate overloads end in bind, which either returns a
 * complete binding or throws when a required child is absent.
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

public final class RowNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView heading;

  @NonNull
  public final LinearLayout notificationTitleSection;

  private RowNotificationBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull TextView heading, @NonNull LinearLayout notificationTitleSection) {
    this.rootView = rootView;
    this.content = content;
    this.heading = heading;
    this.notificationTitleSection = notificationTitleSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so layout params come from the parent while
    // the row stays unattached, and the flag is then applied by hand. Inflating with attach true
    // would return the parent, and bind would then search the wrong view. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block is left by break as soon as a lookup returns null, and id still holds that
    // lookup's id. For example, if content is found but heading is not, the message names heading.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.notification_title_section;
      LinearLayout notificationTitleSection = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleSection == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the row's root to be a
      // RelativeLayout.
      return new RowNotificationBinding((RelativeLayout) rootView, content, heading,
          notificationTitleSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
