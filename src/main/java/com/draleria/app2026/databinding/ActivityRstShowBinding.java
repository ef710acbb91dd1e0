/*
 * Binds the activity_rst_show layout, whose root is a DrawerLayout, to typed fields for its menu
 * button, message area, list, navigation view, swipe-refresh container, title and toolbar. Both
 * inflate overloads end in bind. bind checks the required children by id in a fixed order and
 * builds the binding only when all are found; otherwise it throws a NullPointerException with the
 * missing id's resource name. drawerLayout is not searched for like the others: it is the root
 * itself, so drawerLayout and getRoot return the same object.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityRstShowBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView btnMenuNav;

  /**
   * Same object as rootView, exposed under the layout's drawer name.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout message;

  @NonNull
  public final RecyclerView mrkRecyclerView;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  /**
   * A plain RelativeLayout here, not a nested binding as in the layouts that wrap their toolbar in
   * ToolbarLayoutBinding.
   */
  @NonNull
  public final RelativeLayout toolbar;

  private ActivityRstShowBinding(@NonNull DrawerLayout rootView, @NonNull ImageView btnMenuNav,
      @NonNull DrawerLayout drawerLayout, @NonNull RelativeLayout message,
      @NonNull RecyclerView mrkRecyclerView, @NonNull NavigationView navView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.btnMenuNav = btnMenuNav;
    this.drawerLayout = drawerLayout;
    this.message = message;
    this.mrkRecyclerView = mrkRecyclerView;
    this.navView = navView;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRstShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRstShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true the parent must be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_rst_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRstShowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id still holds the last id assigned, which is the one whose search returned
    // null.
    missingId: {
      id = R.id.btn_menu_nav;
      ImageView btnMenuNav = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuNav == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root drawer could not be found that
      // way. Instead it is taken by casting rootView, which throws ClassCastException if the
      // layout root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.message;
      RelativeLayout message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.mrk_recycler_view;
      RecyclerView mrkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mrkRecyclerView == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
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

      return new ActivityRstShowBinding((DrawerLayout) rootView, btnMenuNav, drawerLayout, message,
          mrkRecyclerView, navView, swipeRefresh, title, toolbar);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
