/*
 * Holds typed references to the views of the activity_gms_rt layout: a back ImageView, a title
 * TextView, a toolbar RelativeLayout and three RecyclerViews. Either inflate method inflates the
 * layout and passes its root to bind. bind can also be called on a view tree that already exists.
 * bind looks up each child by id and builds an instance only when all six are found, otherwise it
 * throws, so every public field is non-null once an object exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;

public final class ActivityGmsRtBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout, so the layout root must be that type or
   * bind fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView jptGameRatio;

  @NonNull
  public final RecyclerView mainGameRatio;

  @NonNull
  public final RecyclerView starlineGameRatio;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbar;

  private ActivityGmsRtBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull RecyclerView jptGameRatio, @NonNull RecyclerView mainGameRatio,
      @NonNull RecyclerView starlineGameRatio, @NonNull TextView title,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.jptGameRatio = jptGameRatio;
    this.mainGameRatio = mainGameRatio;
    this.starlineGameRatio = starlineGameRatio;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGmsRtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGmsRtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here: the parent only supplies layout params, and attaching is done
    // by hand below. Calling with attachToParent true and a null parent therefore fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_gms_rt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGmsRtBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The lookups run in a fixed order, so when several views are absent only the first one in
    // that order is reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.jpt_game_ratio;
      RecyclerView jptGameRatio = ViewBindings.findChildViewById(rootView, id);
      if (jptGameRatio == null) {
        break missingId;
      }

      id = R.id.main_game_ratio;
      RecyclerView mainGameRatio = ViewBindings.findChildViewById(rootView, id);
      if (mainGameRatio == null) {
        break missingId;
      }

      id = R.id.starline_game_ratio;
      RecyclerView starlineGameRatio = ViewBindings.findChildViewById(rootView, id);
      if (starlineGameRatio == null) {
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

      return new ActivityGmsRtBinding((RelativeLayout) rootView, btnBack, jptGameRatio,
          mainGameRatio, starlineGameRatio, title, toolbar);
    }
    // getResourceName returns the package:type/entry form, so a failed title lookup yields the
    // message ending in com.draleria.app2026:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
