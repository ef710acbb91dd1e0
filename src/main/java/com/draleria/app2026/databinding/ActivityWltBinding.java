/*
 * Binds the activity_wlt layout: four RelativeLayout children and a toolbar that comes from an
 * included layout with its own binding class. inflate builds the tree and calls bind. bind finds
 * each id in order, throws naming the first one missing, and otherwise returns an instance whose
 * fields are all set. The toolbar field is a nested ToolbarLayoutBinding rather than a raw view,
 * so callers reach its inner views through it.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;

public final class ActivityWltBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addFunds;

  @NonNull
  public final RelativeLayout fundRequest;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final RelativeLayout winningHistory;

  @NonNull
  public final RelativeLayout withdrawFunds;

  private ActivityWltBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout addFunds,
      @NonNull RelativeLayout fundRequest, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull RelativeLayout winningHistory, @NonNull RelativeLayout withdrawFunds) {
    this.rootView = rootView;
    this.addFunds = addFunds;
    this.fundRequest = fundRequest;
    this.toolbar = toolbar;
    this.winningHistory = winningHistory;
    this.withdrawFunds = withdrawFunds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attachment, if asked for, is done by the
    // addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wlt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWltBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.add_funds;
      RelativeLayout addFunds = ViewBindings.findChildViewById(rootView, id);
      if (addFunds == null) {
        break missingId;
      }

      id = R.id.fund_request;
      RelativeLayout fundRequest = ViewBindings.findChildViewById(rootView, id);
      if (fundRequest == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // are resolved by the nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The include is bound inside the block right after its check, so a missing toolbar still
      // takes the common error path with id set to R.id.toolbar.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.winning_history;
      RelativeLayout winningHistory = ViewBindings.findChildViewById(rootView, id);
      if (winningHistory == null) {
        break missingId;
      }

      id = R.id.withdraw_funds;
      RelativeLayout withdrawFunds = ViewBindings.findChildViewById(rootView, id);
      if (withdrawFunds == null) {
        break missingId;
      }

      return new ActivityWltBinding((RelativeLayout) rootView, addFunds, fundRequest,
          binding_toolbar, winningHistory, withdrawFunds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
