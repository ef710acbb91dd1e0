/*
 * Binds the activity_fnd_rst_htr layout to typed fields so callers reach its nine views without
 * doing their own lookups. Callers get an instance in one of two ways: from inflate, which builds
 * the view tree and hands it to bind, or from bind directly when the tree already exists. bind
 * looks up each id below the root and constructs the object only after every lookup succeeds, so
 * no public field is ever null. If any id is absent, bind throws a NullPointerException naming
 * that resource rather than returning a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityFndRstHtrBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot. bind casts it to RelativeLayout, so a layout
   * whose top element is another type fails with a ClassCastException instead of the missing-view
   * message.
   */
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
  public final RelativeLayout notFound;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityFndRstHtrBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bdHistoryRecyclerView, @NonNull RelativeLayout bottomBar,
      @NonNull ImageView btnBack, @NonNull MaterialButton btnNext, @NonNull MaterialButton btnPrev,
      @NonNull RelativeLayout notFound, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView title, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.bdHistoryRecyclerView = bdHistoryRecyclerView;
    this.bottomBar = bottomBar;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.notFound = notFound;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFndRstHtrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFndRstHtrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params that suit it, while false
    // keeps the inflater from attaching; attaching happens by hand below when asked.
    View root = inflater.inflate(R.layout.activity_fnd_rst_htr, parent, false);
    // A true flag with the null parent that the one-argument inflate supplies would throw at
    // addView, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFndRstHtrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view not found. Checks run
    // in field order, so if both bottom_bar and title are missing, only bottom_bar is reported.
    missingId: {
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

      return new ActivityFndRstHtrBinding((RelativeLayout) rootView, bdHistoryRecyclerView,
          bottomBar, btnBack, btnNext, btnPrev, notFound, swipeRefresh, title, toolbar);
    }
    // getResourceName gives the full name, so a missing title yields "Missing required view with
    // ID: com.draleria.app2026:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
