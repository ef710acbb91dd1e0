/*
 * Binds the activity_jd_blk layout to typed fields. inflate builds the view tree from that layout
 * and hands its root to bind. bind looks up ten views by id, wraps the toolbar view in a
 * ToolbarLayoutBinding, and passes everything to the private constructor. bind can also be called
 * directly on a tree already inflated from the same layout. If any lookup comes back null, no
 * instance is made and bind throws with the resource name of the first missing id.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityJdBlkBinding implements ViewBinding {
  /**
   * The view bind was given, cast to RelativeLayout; it is exposed only through getRoot, not as a
   * public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final RecyclerView cartRecyclerView;

  @NonNull
  public final AppCompatAutoCompleteTextView digit;

  @NonNull
  public final RelativeLayout gameContainer;

  @NonNull
  public final TextView playDate;

  @NonNull
  public final EditText point;

  @NonNull
  public final LinearLayout submitArea;

  /**
   * Holds the ToolbarLayoutBinding made from the view with id toolbar, not that View itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView totalBd;

  @NonNull
  public final TextView totalPoint;

  /**
   * Private, so every instance comes from bind after all ten lookups have returned non-null views.
   */
  private ActivityJdBlkBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnSubmit,
      @NonNull RecyclerView cartRecyclerView, @NonNull AppCompatAutoCompleteTextView digit,
      @NonNull RelativeLayout gameContainer, @NonNull TextView playDate, @NonNull EditText point,
      @NonNull LinearLayout submitArea, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull TextView totalBd, @NonNull TextView totalPoint) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cartRecyclerView = cartRecyclerView;
    this.digit = digit;
    this.gameContainer = gameContainer;
    this.playDate = playDate;
    this.point = point;
    this.submitArea = submitArea;
    this.toolbar = toolbar;
    this.totalBd = totalBd;
    this.totalPoint = totalPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJdBlkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJdBlkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, which bind
    // needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_jd_blk, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJdBlkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Lookups run in the order below and the first null breaks out with id still set to that view.
    // Example: if both btn_submit and total_bd are missing, the block leaves at btn_submit, so
    // only btn_submit is named.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cart_recycler_view;
      RecyclerView cartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerView == null) {
        break missingId;
      }

      id = R.id.digit;
      AppCompatAutoCompleteTextView digit = ViewBindings.findChildViewById(rootView, id);
      if (digit == null) {
        break missingId;
      }

      id = R.id.game_container;
      RelativeLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.play_date;
      TextView playDate = ViewBindings.findChildViewById(rootView, id);
      if (playDate == null) {
        break missingId;
      }

      id = R.id.point;
      EditText point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.submit_area;
      LinearLayout submitArea = ViewBindings.findChildViewById(rootView, id);
      if (submitArea == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.total_bd;
      TextView totalBd = ViewBindings.findChildViewById(rootView, id);
      if (totalBd == null) {
        break missingId;
      }

      id = R.id.total_point;
      TextView totalPoint = ViewBindings.findChildViewById(rootView, id);
      if (totalPoint == null) {
        break missingId;
      }

      // Reached only when all ten views exist; a root that is not a RelativeLayout fails this cast
      // with ClassCastException instead of the missing-view message.
      return new ActivityJdBlkBinding((RelativeLayout) rootView, btnSubmit, cartRecyclerView,
          digit, gameContainer, playDate, point, submitArea, binding_toolbar, totalBd,
          totalPoint);
    }
    // getResourceName expands the failing id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
