/*
 * Binds the activity_cp layout to one object with eighteen typed view fields: three
 * AppCompatAutoCompleteTextView digit fields, three MaterialCheckBoxes, a point EditText, add and
 * submit buttons, a cart RecyclerView, four TextViews, three containers, and a toolbar wrapped in
 * its own ToolbarLayoutBinding. The inflate overloads create the tree and pass the root to bind.
 * bind checks the IDs one by one in the order written and constructs the binding only when every
 * one is found. Any miss ends in an exception naming that ID, so each looked-up view in a returned
 * binding is non-null.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Instances come only from bind, and the constructor is private, so no caller can build one around
 * views that were never checked.
 */
public final class ActivityCpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final RecyclerView cartRecyclerView;

  @NonNull
  public final MaterialCheckBox dpCheck;

  @NonNull
  public final RelativeLayout gameContainer;

  @NonNull
  public final TextView gmsType;

  /**
   * left_digit, middle_digit and right_digit share the AppCompatAutoCompleteTextView type, so each
   * field offers the auto-complete members such as setAdapter.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView leftDigit;

  @NonNull
  public final AppCompatAutoCompleteTextView middleDigit;

  @NonNull
  public final TextView playDate;

  @NonNull
  public final EditText point;

  @NonNull
  public final AppCompatAutoCompleteTextView rightDigit;

  @NonNull
  public final CardView selectGmsType;

  @NonNull
  public final MaterialCheckBox spCheck;

  @NonNull
  public final LinearLayout submitArea;

  /**
   * A nested binding built from the view under R.id.toolbar, so its children are reached through
   * this object rather than by lookups in this class.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView totalBd;

  @NonNull
  public final TextView totalPoint;

  @NonNull
  public final MaterialCheckBox tpCheck;

  /**
   * Takes the nineteen already-checked values in the order bind passes them; swapping two
   * arguments of the same type, such as two of the three digit fields, would still compile but
   * wire the wrong views to the fields.
   */
  private ActivityCpBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnAdd,
      @NonNull MaterialButton btnSubmit, @NonNull RecyclerView cartRecyclerView,
      @NonNull MaterialCheckBox dpCheck, @NonNull RelativeLayout gameContainer,
      @NonNull TextView gmsType, @NonNull AppCompatAutoCompleteTextView leftDigit,
      @NonNull AppCompatAutoCompleteTextView middleDigit, @NonNull TextView playDate,
      @NonNull EditText point, @NonNull AppCompatAutoCompleteTextView rightDigit,
      @NonNull CardView selectGmsType, @NonNull MaterialCheckBox spCheck,
      @NonNull LinearLayout submitArea, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull TextView totalBd, @NonNull TextView totalPoint, @NonNull MaterialCheckBox tpCheck) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSubmit = btnSubmit;
    this.cartRecyclerView = cartRecyclerView;
    this.dpCheck = dpCheck;
    this.gameContainer = gameContainer;
    this.gmsType = gmsType;
    this.leftDigit = leftDigit;
    this.middleDigit = middleDigit;
    this.playDate = playDate;
    this.point = point;
    this.rightDigit = rightDigit;
    this.selectGmsType = selectGmsType;
    this.spCheck = spCheck;
    this.submitArea = submitArea;
    this.toolbar = toolbar;
    this.totalBd = totalBd;
    this.totalPoint = totalPoint;
    this.tpCheck = tpCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater for layout params only; attaching happens in addView when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // Lookups run in the written order and the first null ends the block, so id identifies only
    // that view; for a tree lacking both point and tp_check, the break comes at point and tp_check
    // is never checked.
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

      id = R.id.dp_check;
      MaterialCheckBox dpCheck = ViewBindings.findChildViewById(rootView, id);
      if (dpCheck == null) {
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

      id = R.id.left_digit;
      AppCompatAutoCompleteTextView leftDigit = ViewBindings.findChildViewById(rootView, id);
      if (leftDigit == null) {
        break missingId;
      }

      id = R.id.middle_digit;
      AppCompatAutoCompleteTextView middleDigit = ViewBindings.findChildViewById(rootView, id);
      if (middleDigit == null) {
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

      id = R.id.right_digit;
      AppCompatAutoCompleteTextView rightDigit = ViewBindings.findChildViewById(rootView, id);
      if (rightDigit == null) {
        break missingId;
      }

      id = R.id.select_gms_type;
      CardView selectGmsType = ViewBindings.findChildViewById(rootView, id);
      if (selectGmsType == null) {
        break missingId;
      }

      id = R.id.sp_check;
      MaterialCheckBox spCheck = ViewBindings.findChildViewById(rootView, id);
      if (spCheck == null) {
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
      // Built before total_bd, total_point and tp_check are checked, so this nested binding is
      // created even when one of those later lookups then breaks out.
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

      id = R.id.tp_check;
      MaterialCheckBox tpCheck = ViewBindings.findChildViewById(rootView, id);
      if (tpCheck == null) {
        break missingId;
      }

      // Reached after all eighteen lookups; the root is cast to RelativeLayout here, so a root of
      // another view type throws ClassCastException at this step.
      return new ActivityCpBinding((RelativeLayout) rootView, btnAdd, btnSubmit,
          cartRecyclerView, dpCheck, gameContainer, gmsType, leftDigit, middleDigit, playDate,
          point, rightDigit, selectGmsType, spCheck, submitArea, binding_toolbar, totalBd,
          totalPoint, tpCheck);
    }
    // The numeric id is turned back into its resource name so the message names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
