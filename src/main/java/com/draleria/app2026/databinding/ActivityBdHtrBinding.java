/*
 * Holds typed references to the views of the activity_bd_htr layout, so callers reach them without
 * repeated findViewById lookups. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind looks up ten required descendants by ID and stores them in final
 * fields; it can also wrap a tree that was inflated elsewhere. The root must be a RelativeLayout
 * and every listed ID must exist beneath it, or bind throws and no binding is created.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityBdHtrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bdHistoryRecyclerView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrev;

  @NonNull
  public final LinearLayout filter;

  @NonNull
  public final RelativeLayout notFound;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityBdHtrBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bdHistoryRecyclerView, @NonNull RelativeLayout bottomBar,
      @NonNull ImageView btnBack, @NonNull MaterialButton btnNext,
      @NonNull MaterialButton btnPrev, @NonNull LinearLayout filter,
      @NonNull RelativeLayout notFound, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView title, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.bdHistoryRecyclerView = bdHistoryRecyclerView;
    this.bottomBar = bottomBar;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.filter = filter;
    this.notFound = notFound;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind; callers hand it to setContentView or add it
    // to a container.
    return rootView;
  }

  @NonNull
  public static ActivityBdHtrBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdHtrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root; a given
    // parent only supplies layout parameters, and attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_bd_htr, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, so a parent is
      // required whenever attaching is requested.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing ID throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBdHtrBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Views are checked in this fixed order and only the first absent one is reported; with both
      // bottom_bar and toolbar missing, the message names bottom_bar.
      id = R.id.bd_history_recycler_view;
      RecyclerView bdHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bdHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      MaterialButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.filter;
      LinearLayout filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.not_found;
      RelativeLayout notFound = ViewBindings.findChildViewById(rootView, id);
      if (notFound == null) {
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

      // The cast runs only after every lookup succeeds; a root that is not a RelativeLayout fails
      // here with ClassCastException instead of the missing-view message.
      return new ActivityBdHtrBinding((RelativeLayout) rootView, bdHistoryRecyclerView, bottomBar,
          btnBack, btnNext, btnPrev, filter, notFound, swipeRefresh, title, toolbar);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // text names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
