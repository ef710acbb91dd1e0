/*
 * Holds typed references to the views of the activity_sl layout, including a RecyclerView and two
 * MaterialCheckBox fields. An inflate method builds the tree and hands it to bind, or bind is
 * called on an existing tree. bind looks up each required id below the root, wraps the toolbar in
 * its own ToolbarLayoutBinding, and then calls the private constructor. Any absent id ends in an
 * exception rather than a partly filled object.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * The fourteen public fields each map to one required id. A field whose type differs from the
 * view's class in the layout makes bind throw ClassCastException.
 */
public final class ActivitySlBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so a root of another class fails before
   * construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final RecyclerView cartRecyclerView;

  @NonNull
  public final MaterialCheckBox evenCheck;

  @NonNull
  public final RelativeLayout gameContainer;

  @NonNull
  public final TextView gmsType;

  @NonNull
  public final MaterialCheckBox oddCheck;

  @NonNull
  public final TextView playDate;

  @NonNull
  public final EditText point;

  @NonNull
  public final CardView selectGmsType;

  @NonNull
  public final LinearLayout submitArea;

  /**
   * A nested binding, not a View, so the toolbar's children are reached through its fields.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView totalBd;

  @NonNull
  public final TextView totalPoint;

  /**
   * Reachable only from bind, which has already checked every argument for null. The constructor
   * just stores them.
   */
  private ActivitySlBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnAdd,
      @NonNull MaterialButton btnSubmit, @NonNull RecyclerView cartRecyclerView,
      @NonNull MaterialCheckBox evenCheck, @NonNull RelativeLayout gameContainer,
      @NonNull TextView gmsType, @NonNull MaterialCheckBox oddCheck, @NonNull TextView playDate,
      @NonNull EditText point, @NonNull CardView selectGmsType, @NonNull LinearLayout submitArea,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull TextView totalBd,
      @NonNull TextView totalPoint) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSubmit = btnSubmit;
    this.cartRecyclerView = cartRecyclerView;
    this.evenCheck = evenCheck;
    this.gameContainer = gameContainer;
    this.gmsType = gmsType;
    this.oddCheck = oddCheck;
    this.playDate = playDate;
    this.point = point;
    this.selectGmsType = selectGmsType;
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
  public static ActivitySlBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sl, parent, false);
    if (attachToParent) {
      // The root is added before bind. If bind throws, the root remains in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first and breaks out on null, so the code after the block reports
    // exactly the first missing id. With btn_add, btn_submit and cart_recycler_view present but
    // even_check absent, the third break is skipped and the message names even_check.
    missingId: {
      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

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

      id = R.id.even_check;
      MaterialCheckBox evenCheck = ViewBindings.findChildViewById(rootView, id);
      if (evenCheck == null) {
        break missingId;
      }

      id = R.id.game_container;
      RelativeLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.gms_type;
      TextView gmsType = ViewBindings.findChildViewById(rootView, id);
      if (gmsType == null) {
        break missingId;
      }

      id = R.id.odd_check;
      MaterialCheckBox oddCheck = ViewBindings.findChildViewById(rootView, id);
      if (oddCheck == null) {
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

      id = R.id.select_gms_type;
      CardView selectGmsType = ViewBindings.findChildViewById(rootView, id);
      if (selectGmsType == null) {
        break missingId;
      }

      id = R.id.submit_area;
      LinearLayout submitArea = ViewBindings.findChildViewById(rootView, id);
      if (submitArea == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Only its presence is checked here. The whole subtree is then handed to
      // ToolbarLayoutBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from the toolbar's own binding surfaces before total_bd and total_point are
      // looked up.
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

      // Reached only after all fourteen lookups succeed. The cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivitySlBinding((RelativeLayout) rootView, btnAdd, btnSubmit, cartRecyclerView,
          evenCheck, gameContainer, gmsType, oddCheck, playDate, point, selectGmsType, submitArea,
          binding_toolbar, totalBd, totalPoint);
    }
    // Turns the stored numeric id into a name of the form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and both inflate methods need no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
