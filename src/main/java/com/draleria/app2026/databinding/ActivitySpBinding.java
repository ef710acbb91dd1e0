/*
 * Holds typed references to the views of the activity_sp layout, including an
 * AppCompatAutoCompleteTextView and a RecyclerView. An inflate method builds the tree and passes
 * it to bind, or bind is called on an existing tree. bind finds each required id below the root,
 * binds the toolbar through ToolbarLayoutBinding, and passes everything to the private
 * constructor. A missing id produces an exception, never a partial object.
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

/**
 * Each of the thirteen public fields maps to one required id. A field typed differently from the
 * view's class in the layout makes bind throw ClassCastException.
 */
public final class ActivitySpBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so a root of another class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final RecyclerView cartRecyclerView;

  /**
   * Typed AppCompatAutoCompleteTextView, so the layout's view with this id must be of that class
   * or a subclass.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView digit;

  @NonNull
  public final RelativeLayout gameContainer;

  @NonNull
  public final TextView gmsType;

  @NonNull
  public final TextView playDate;

  @NonNull
  public final EditText point;

  @NonNull
  public final CardView selectGmsType;

  @NonNull
  public final LinearLayout submitArea;

  /**
   * A nested binding rather than a View; the toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView totalBd;

  @NonNull
  public final TextView totalPoint;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivitySpBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnAdd,
      @NonNull MaterialButton btnSubmit, @NonNull RecyclerView cartRecyclerView,
      @NonNull AppCompatAutoCompleteTextView digit, @NonNull RelativeLayout gameContainer,
      @NonNull TextView gmsType, @NonNull TextView playDate, @NonNull EditText point,
      @NonNull CardView selectGmsType, @NonNull LinearLayout submitArea,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull TextView totalBd,
      @NonNull TextView totalPoint) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSubmit = btnSubmit;
    this.cartRecyclerView = cartRecyclerView;
    this.digit = digit;
    this.gameContainer = gameContainer;
    this.gmsType = gmsType;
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
  public static ActivitySpBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sp, parent, false);
    if (attachToParent) {
      // The root is added before bind. If bind then throws, the root stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null check breaks to the code after this block with id still holding the failed id, so
    // only the first missing view is named. If both digit and point are absent, digit is reported
    // because it is looked up first.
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

      id = R.id.gms_type;
      TextView gmsType = ViewBindings.findChildViewById(rootView, id);
      if (gmsType == null) {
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
      // Only its presence is checked; the whole subtree goes to ToolbarLayoutBinding.bind next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before total_bd and total_point are looked up, so any exception from it comes first.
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

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException for a
      // non-RelativeLayout root.
      return new ActivitySpBinding((RelativeLayout) rootView, btnAdd, btnSubmit, cartRecyclerView,
          digit, gameContainer, gmsType, playDate, point, selectGmsType, submitArea, binding_toolbar,
          totalBd, totalPoint);
    }
    // Turns the stored numeric id into a name of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block. The message is the fixed prefix plus that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
