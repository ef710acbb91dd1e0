/*
 * Gives typed, final references to the views of layout activity_tp_blk. It has the submit button,
 * cart list, point entry, date, totals and nested toolbar seen in the other bindings here, but no
 * btnAdd or digit field. It adds ten CardView fields prefixed btn and ten TextView fields ending
 * in Play, paired by a shared word. Both inflate methods feed the inflated root into bind, which
 * looks up all thirty-one required ids in a fixed order. It builds an instance only if every one
 * is present; otherwise it throws, naming the first absent id.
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

/**
 * Each public field is final and is assigned once in the constructor, so an instance is tied to
 * the single tree it was bound to and has no other state.
 */
public final class ActivityTpBlkBinding implements ViewBinding {
  /**
   * Private, and handed out only by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The ten btn fields must be CardViews in the layout; if one is changed to another view type,
   * bind fails with a ClassCastException at that lookup.
   */
  @NonNull
  public final CardView btnEight;

  @NonNull
  public final CardView btnFive;

  @NonNull
  public final CardView btnFour;

  @NonNull
  public final CardView btnNine;

  @NonNull
  public final CardView btnOne;

  @NonNull
  public final CardView btnSeven;

  @NonNull
  public final CardView btnSix;

  /**
   * The only MaterialButton in this binding. Unlike ActivityTpBinding, there is no btnAdd beside
   * it.
   */
  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final CardView btnTree;

  @NonNull
  public final CardView btnTwo;

  @NonNull
  public final CardView btnZero;

  @NonNull
  public final RecyclerView cartRecyclerView;

  /**
   * Each Play field shares its word with a btn CardView, for example eightPlay with btnEight. The
   * binding itself creates no link between the two; any pairing is up to the code that uses these
   * fields.
   */
  @NonNull
  public final TextView eightPlay;

  @NonNull
  public final TextView fivePlay;

  @NonNull
  public final TextView fourPlay;

  @NonNull
  public final RelativeLayout gameContainer;

  @NonNull
  public final TextView gmsType;

  @NonNull
  public final TextView ninePlay;

  @NonNull
  public final TextView onePlay;

  @NonNull
  public final TextView playDate;

  /**
   * An EditText, so callers read and write its text directly through this field.
   */
  @NonNull
  public final EditText point;

  @NonNull
  public final CardView selectGmsType;

  @NonNull
  public final TextView sevenPlay;

  @NonNull
  public final TextView sixPlay;

  @NonNull
  public final LinearLayout submitArea;

  /**
   * A nested binding made from the view with id toolbar, not the view itself; its inner views are
   * reached through this object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView totalBd;

  @NonNull
  public final TextView totalPoint;

  /**
   * Pairs with btnTree by the shared word; their ids are tree_play and btn_tree.
   */
  @NonNull
  public final TextView treePlay;

  @NonNull
  public final TextView twoPlay;

  @NonNull
  public final TextView zeroPlay;

  /**
   * Arguments are positional, and many share the TextView or CardView type. If a view is added or
   * removed, the parameter list, the assignments and bind's constructor call must all change
   * together; otherwise two same-typed views could be swapped without any compile error.
   */
  private ActivityTpBlkBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnEight,
      @NonNull CardView btnFive, @NonNull CardView btnFour, @NonNull CardView btnNine,
      @NonNull CardView btnOne, @NonNull CardView btnSeven, @NonNull CardView btnSix,
      @NonNull MaterialButton btnSubmit, @NonNull CardView btnTree, @NonNull CardView btnTwo,
      @NonNull CardView btnZero, @NonNull RecyclerView cartRecyclerView, @NonNull TextView eightPlay,
      @NonNull TextView fivePlay, @NonNull TextView fourPlay, @NonNull RelativeLayout gameContainer,
      @NonNull TextView gmsType, @NonNull TextView ninePlay, @NonNull TextView onePlay,
      @NonNull TextView playDate, @NonNull EditText point, @NonNull CardView selectGmsType,
      @NonNull TextView sevenPlay, @NonNull TextView sixPlay, @NonNull LinearLayout submitArea,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull TextView totalBd,
      @NonNull TextView totalPoint, @NonNull TextView treePlay, @NonNull TextView twoPlay,
      @NonNull TextView zeroPlay) {
    this.rootView = rootView;
    this.btnEight = btnEight;
    this.btnFive = btnFive;
    this.btnFour = btnFour;
    this.btnNine = btnNine;
    this.btnOne = btnOne;
    this.btnSeven = btnSeven;
    this.btnSix = btnSix;
    this.btnSubmit = btnSubmit;
    this.btnTree = btnTree;
    this.btnTwo = btnTwo;
    this.btnZero = btnZero;
    this.cartRecyclerView = cartRecyclerView;
    this.eightPlay = eightPlay;
    this.fivePlay = fivePlay;
    this.fourPlay = fourPlay;
    this.gameContainer = gameContainer;
    this.gmsType = gmsType;
    this.ninePlay = ninePlay;
    this.onePlay = onePlay;
    this.playDate = playDate;
    this.point = point;
    this.selectGmsType = selectGmsType;
    this.sevenPlay = sevenPlay;
    this.sixPlay = sixPlay;
    this.submitArea = submitArea;
    this.toolbar = toolbar;
    this.totalBd = totalBd;
    this.totalPoint = totalPoint;
    this.treePlay = treePlay;
    this.twoPlay = twoPlay;
    this.zeroPlay = zeroPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns exactly the root passed to bind, ready for a host such as setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityTpBlkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTpBlkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params; attaching is left
    // to the explicit step below, so the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.activity_tp_blk, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind is thrown after the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Can bind any tree whose root is a RelativeLayout holding all thirty-one ids. Lookups run in
   * alphabetical order of the id names, so when several ids are absent, the alphabetically first
   * one is reported.
   */
  @NonNull
  public static ActivityTpBlkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step either goes on to the next lookup or breaks out with id set to the resource id
    // that failed, so the code after the block knows which one to report.
    missingId: {
      id = R.id.btn_eight;
      // Searches beneath rootView for the id and returns null when nothing matches. A view that
      // has the id but not the CardView type fails with a ClassCastException here.
      CardView btnEight = ViewBindings.findChildViewById(rootView, id);
      if (btnEight == null) {
        break missingId;
      }

      id = R.id.btn_five;
      CardView btnFive = ViewBindings.findChildViewById(rootView, id);
      if (btnFive == null) {
        break missingId;
      }

      id = R.id.btn_four;
      CardView btnFour = ViewBindings.findChildViewById(rootView, id);
      if (btnFour == null) {
        break missingId;
      }

      id = R.id.btn_nine;
      CardView btnNine = ViewBindings.findChildViewById(rootView, id);
      if (btnNine == null) {
        break missingId;
      }

      id = R.id.btn_one;
      CardView btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btn_seven;
      CardView btnSeven = ViewBindings.findChildViewById(rootView, id);
      if (btnSeven == null) {
        break missingId;
      }

      id = R.id.btn_six;
      CardView btnSix = ViewBindings.findChildViewById(rootView, id);
      if (btnSix == null) {
        break missingId;
      }

      // btn_submit falls between btn_six and btn_tree because the order follows id names, not view
      // types.
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_tree;
      CardView btnTree = ViewBindings.findChildViewById(rootView, id);
      if (btnTree == null) {
        break missingId;
      }

      id = R.id.btn_two;
      CardView btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.btn_zero;
      CardView btnZero = ViewBindings.findChildViewById(rootView, id);
      if (btnZero == null) {
        break missingId;
      }

      // Everything after the btn ids is still required. One absent Play text, for example, stops
      // binding just as an absent button would.
      id = R.id.cart_recycler_view;
      RecyclerView cartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerView == null) {
        break missingId;
      }

      id = R.id.eight_play;
      TextView eightPlay = ViewBindings.findChildViewById(rootView, id);
      if (eightPlay == null) {
        break missingId;
      }

      id = R.id.five_play;
      TextView fivePlay = ViewBindings.findChildViewById(rootView, id);
      if (fivePlay == null) {
        break missingId;
      }

      id = R.id.four_play;
      TextView fourPlay = ViewBindings.findChildViewById(rootView, id);
      if (fourPlay == null) {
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

      id = R.id.nine_play;
      TextView ninePlay = ViewBindings.findChildViewById(rootView, id);
      if (ninePlay == null) {
        break missingId;
      }

      id = R.id.one_play;
      TextView onePlay = ViewBindings.findChildViewById(rootView, id);
      if (onePlay == null) {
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

      id = R.id.seven_play;
      TextView sevenPlay = ViewBindings.findChildViewById(rootView, id);
      if (sevenPlay == null) {
        break missingId;
      }

      id = R.id.six_play;
      TextView sixPlay = ViewBindings.findChildViewById(rootView, id);
      if (sixPlay == null) {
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
      // Binding the toolbar right away means an absent toolbar id is reported before any lookups
      // that follow it.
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

      id = R.id.tree_play;
      TextView treePlay = ViewBindings.findChildViewById(rootView, id);
      if (treePlay == null) {
        break missingId;
      }

      id = R.id.two_play;
      TextView twoPlay = ViewBindings.findChildViewById(rootView, id);
      if (twoPlay == null) {
        break missingId;
      }

      id = R.id.zero_play;
      // zero_play is the last id checked; reaching the return means all thirty-one locals were
      // found non-null.
      TextView zeroPlay = ViewBindings.findChildViewById(rootView, id);
      if (zeroPlay == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root fails here even
      // when every child was found.
      return new ActivityTpBlkBinding((RelativeLayout) rootView, btnEight, btnFive, btnFour, btnNine,
          btnOne, btnSeven, btnSix, btnSubmit, btnTree, btnTwo, btnZero, cartRecyclerView,
          eightPlay, fivePlay, fourPlay, gameContainer, gmsType, ninePlay, onePlay, playDate, point,
          selectGmsType, sevenPlay, sixPlay, submitArea, binding_toolbar, totalBd, totalPoint,
          treePlay, twoPlay, zeroPlay);
    }
    // Turns the numeric id into a name such as com.draleria.app2026:id/btn_eight, so the
    // exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
