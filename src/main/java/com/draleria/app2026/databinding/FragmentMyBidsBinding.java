/*
 * Binds the fragment_my_bids layout, a ScrollView root holding eight RelativeLayout entries, to
 * final fields. Inflation feeds bind, and bind checks each child by id in a fixed order before the
 * private constructor stores them. A missing child ends in an exception, never in a binding with a
 * null field.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;

public final class FragmentMyBidsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout btnApprovedCreditHistory;

  @NonNull
  public final RelativeLayout btnApprovedDebitHistory;

  @NonNull
  public final RelativeLayout btnBidHistory;

  /**
   * The same id name btn_fund_request_history is also looked up by FragmentFundsBinding. R.id
   * holds one int per name, so both bindings search for the same id, each within its own tree.
   */
  @NonNull
  public final RelativeLayout btnFundRequestHistory;

  @NonNull
  public final RelativeLayout btnJackpotBidHistory;

  @NonNull
  public final RelativeLayout btnJackpotResultHistory;

  @NonNull
  public final RelativeLayout btnStarlineBidHistory;

  @NonNull
  public final RelativeLayout btnStarlineResultHistory;

  /**
   * Private, so every instance has passed bind's eight null checks.
   */
  private FragmentMyBidsBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout btnApprovedCreditHistory,
      @NonNull RelativeLayout btnApprovedDebitHistory, @NonNull RelativeLayout btnBidHistory,
      @NonNull RelativeLayout btnFundRequestHistory,
      @NonNull RelativeLayout btnJackpotBidHistory,
      @NonNull RelativeLayout btnJackpotResultHistory,
      @NonNull RelativeLayout btnStarlineBidHistory,
      @NonNull RelativeLayout btnStarlineResultHistory) {
    this.rootView = rootView;
    this.btnApprovedCreditHistory = btnApprovedCreditHistory;
    this.btnApprovedDebitHistory = btnApprovedDebitHistory;
    this.btnBidHistory = btnBidHistory;
    this.btnFundRequestHistory = btnFundRequestHistory;
    this.btnJackpotBidHistory = btnJackpotBidHistory;
    this.btnJackpotResultHistory = btnJackpotResultHistory;
    this.btnStarlineBidHistory = btnStarlineBidHistory;
    this.btnStarlineResultHistory = btnStarlineResultHistory;
  }

  /**
   * Returns the ScrollView as its own type, so callers get scrolling methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBidsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are not applied until some container
    // adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout root rather than parent. parent only supplies
    // layout params, and it must be non-null when attachToParent is true, because it is then used
    // to add the root.
    View root = inflater.inflate(R.layout.fragment_my_bids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree from any source as long as it has all eight ids below rootView. rootView must
   * be a ScrollView, or the return throws ClassCastException.
   */
  @NonNull
  public static FragmentMyBidsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The searches run in the field order, so if several views are missing only the earliest is
    // named.
    missingId: {
      id = R.id.btn_approved_credit_history;
      // The result type comes from the assignment; a view with this id that is not a
      // RelativeLayout throws ClassCastException here instead of counting as missing.
      RelativeLayout btnApprovedCreditHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnApprovedCreditHistory == null) {
        break missingId;
      }

      id = R.id.btn_approved_debit_history;
      RelativeLayout btnApprovedDebitHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnApprovedDebitHistory == null) {
        break missingId;
      }

      id = R.id.btn_bid_history;
      RelativeLayout btnBidHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnBidHistory == null) {
        break missingId;
      }

      id = R.id.btn_fund_request_history;
      RelativeLayout btnFundRequestHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnFundRequestHistory == null) {
        break missingId;
      }

      id = R.id.btn_jackpot_bid_history;
      RelativeLayout btnJackpotBidHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnJackpotBidHistory == null) {
        break missingId;
      }

      id = R.id.btn_jackpot_result_history;
      RelativeLayout btnJackpotResultHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnJackpotResultHistory == null) {
        break missingId;
      }

      id = R.id.btn_starline_bid_history;
      RelativeLayout btnStarlineBidHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnStarlineBidHistory == null) {
        break missingId;
      }

      id = R.id.btn_starline_result_history;
      RelativeLayout btnStarlineResultHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnStarlineResultHistory == null) {
        break missingId;
      }

      // Runs only when all eight lookups returned non-null.
      return new FragmentMyBidsBinding((ScrollView) rootView, btnApprovedCreditHistory,
          btnApprovedDebitHistory, btnBidHistory, btnFundRequestHistory, btnJackpotBidHistory,
          btnJackpotResultHistory, btnStarlineBidHistory, btnStarlineResultHistory);
    }
    // Example: if the first seven are found and btn_starline_result_history is not, the message
    // ends with ":id/btn_starline_result_history".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
