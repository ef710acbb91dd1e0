/*
 * Binds the fragment_funds layout, whose root is a ScrollView, to six final RelativeLayout
 * references. inflate builds the tree and delegates to bind. bind finds each child by id in a
 * fixed order and calls the private constructor only when all six exist, so a returned binding
 * never holds a null field.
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

public final class FragmentFundsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout btnAccountStatements;

  @NonNull
  public final RelativeLayout btnAddBankDetails;

  @NonNull
  public final RelativeLayout btnAddFunds;

  @NonNull
  public final RelativeLayout btnFundRequestHistory;

  @NonNull
  public final RelativeLayout btnManualDeposit;

  @NonNull
  public final RelativeLayout btnWithdrawFunds;

  /**
   * Called only from bind, after every lookup has returned non-null.
   */
  private FragmentFundsBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout btnAccountStatements, @NonNull RelativeLayout btnAddBankDetails,
      @NonNull RelativeLayout btnAddFunds, @NonNull RelativeLayout btnFundRequestHistory,
      @NonNull RelativeLayout btnManualDeposit, @NonNull RelativeLayout btnWithdrawFunds) {
    this.rootView = rootView;
    this.btnAccountStatements = btnAccountStatements;
    this.btnAddBankDetails = btnAddBankDetails;
    this.btnAddFunds = btnAddFunds;
    this.btnFundRequestHistory = btnFundRequestHistory;
    this.btnManualDeposit = btnManualDeposit;
    this.btnWithdrawFunds = btnWithdrawFunds;
  }

  /**
   * Typed as ScrollView, so callers can scroll the root, for example with scrollTo, without a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is built detached, and the caller adds
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root rather than parent. When
    // attachToParent is true the root is added by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_funds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView built from this layout. A missing child ends in
   * NullPointerException, and a root of another type ends in ClassCastException at the return.
   */
  @NonNull
  public static FragmentFundsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If btn_account_statements is absent, the other five are not searched, and this id is the
      // one reported.
      id = R.id.btn_account_statements;
      RelativeLayout btnAccountStatements = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountStatements == null) {
        break missingId;
      }

      id = R.id.btn_add_bank_details;
      RelativeLayout btnAddBankDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBankDetails == null) {
        break missingId;
      }

      id = R.id.btn_add_funds;
      RelativeLayout btnAddFunds = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFunds == null) {
        break missingId;
      }

      id = R.id.btn_fund_request_history;
      RelativeLayout btnFundRequestHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnFundRequestHistory == null) {
        break missingId;
      }

      id = R.id.btn_manual_deposit;
      RelativeLayout btnManualDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnManualDeposit == null) {
        break missingId;
      }

      id = R.id.btn_withdraw_funds;
      RelativeLayout btnWithdrawFunds = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawFunds == null) {
        break missingId;
      }

      return new FragmentFundsBinding((ScrollView) rootView, btnAccountStatements, btnAddBankDetails,
          btnAddFunds, btnFundRequestHistory, btnManualDeposit, btnWithdrawFunds);
    }
    // Example: with the first five buttons found and btn_withdraw_funds absent, id equals
    // R.id.btn_withdraw_funds and the message ends with ":id/btn_withdraw_funds".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
