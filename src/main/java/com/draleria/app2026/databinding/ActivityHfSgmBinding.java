/*
 * Gives typed access to the views of the activity_hf_sgm layout. It holds add, change and submit
 * buttons, a cart RecyclerView, and four auto-complete fields (openDigit, openPana, closeDigit,
 * closePana). It also holds a point EditText, two LinearLayouts named odcp and opcd, a submit
 * area, a game container, play date and total TextViews, and an included toolbar. The inflate
 * methods inflate the layout and delegate to bind, and bind may also be called directly on an
 * already inflated tree. bind resolves all seventeen views by id and constructs the object only if
 * every one is found, so no field is ever null on an instance.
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

public final class ActivityHfSgmBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout to fill this field, so the layout root must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  /**
   * This button is looked up with the id btnChange, written in camel case, unlike btn_add and
   * btn_submit; renaming it in the layout must keep that exact id.
   */
  @NonNull
  public final MaterialButton btnChange;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final RecyclerView cartRecyclerView;

  @NonNull
  public final AppCompatAutoCompleteTextView closeDigit;

  @NonNull
  public final AppCompatAutoCompleteTextView closePana;

  @NonNull
  public final RelativeLayout gameContainer;

  @NonNull
  public final LinearLayout odcp;

  @NonNull
  public final LinearLayout opcd;

  @NonNull
  public final AppCompatAutoCompleteTextView openDigit;

  @NonNull
  public final AppCompatAutoCompleteTextView openPana;

  @NonNull
  public final TextView playDate;

  @NonNull
  public final EditText point;

  @NonNull
  public final LinearLayout submitArea;

  /**
   * A ToolbarLayoutBinding built from the view whose id is toolbar, rather than the raw view.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView totalBd;

  @NonNull
  public final TextView totalPoint;

  private ActivityHfSgmBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnAdd,
      @NonNull MaterialButton btnChange, @NonNull MaterialButton btnSubmit,
      @NonNull RecyclerView cartRecyclerView,
      @NonNull AppCompatAutoCompleteTextView closeDigit,
      @NonNull AppCompatAutoCompleteTextView closePana,
      @NonNull RelativeLayout gameContainer, @NonNull LinearLayout odcp,
      @NonNull LinearLayout opcd, @NonNull AppCompatAutoCompleteTextView openDigit,
      @NonNull AppCompatAutoCompleteTextView openPana, @NonNull TextView playDate,
      @NonNull EditText point, @NonNull LinearLayout submitArea,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull TextView totalBd,
      @NonNull TextView totalPoint) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnChange = btnChange;
    this.btnSubmit = btnSubmit;
    this.cartRecyclerView = cartRecyclerView;
    this.closeDigit = closeDigit;
    this.closePana = closePana;
    this.gameContainer = gameContainer;
    this.odcp = odcp;
    this.opcd = opcd;
    this.openDigit = openDigit;
    this.openPana = openPana;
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
  public static ActivityHfSgmBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHfSgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater only takes layout params from the parent; attaching
    // is done by the addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_hf_sgm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHfSgmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups follow the order of the statements below, so when more than one view is absent only
    // the earliest one in this order appears in the error.
    missingId: {
      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // The id here is R.id.btnChange, not a snake_case name like the others, so the layout must
      // declare that exact id or bind throws.
      id = R.id.btnChange;
      MaterialButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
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

      id = R.id.close_digit;
      AppCompatAutoCompleteTextView closeDigit = ViewBindings.findChildViewById(rootView, id);
      if (closeDigit == null) {
        break missingId;
      }

      id = R.id.close_pana;
      AppCompatAutoCompleteTextView closePana = ViewBindings.findChildViewById(rootView, id);
      if (closePana == null) {
        break missingId;
      }

      id = R.id.game_container;
      RelativeLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.odcp;
      LinearLayout odcp = ViewBindings.findChildViewById(rootView, id);
      if (odcp == null) {
        break missingId;
      }

      id = R.id.opcd;
      LinearLayout opcd = ViewBindings.findChildViewById(rootView, id);
      if (opcd == null) {
        break missingId;
      }

      id = R.id.open_digit;
      AppCompatAutoCompleteTextView openDigit = ViewBindings.findChildViewById(rootView, id);
      if (openDigit == null) {
        break missingId;
      }

      id = R.id.open_pana;
      AppCompatAutoCompleteTextView openPana = ViewBindings.findChildViewById(rootView, id);
      if (openPana == null) {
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
      // Held as a plain View because it is only handed to the wrapper; the null check comes first,
      // so ToolbarLayoutBinding.bind is never called with null.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The constructor takes this wrapper, so the toolbar field holds it and not the view found
      // above.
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

      // Only reached once all seventeen lookups returned non-null, which is what makes the
      // @NonNull fields hold.
      return new ActivityHfSgmBinding((RelativeLayout) rootView, btnAdd, btnChange, btnSubmit,
          cartRecyclerView, closeDigit, closePana, gameContainer, odcp, opcd, openDigit, openPana,
          playDate, point, submitArea, binding_toolbar, totalBd, totalPoint);
    }
    // getResourceName yields package:type/entry, so a missing odcp gives a message ending in
    // com.draleria.app2026:id/odcp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
