/*
 * Shows the funds menu. initViews looks up six RelativeLayout rows, then setupClickListeners gives
 * each row a click that opens one activity. Four rows pass a "title" extra, while the bank details
 * and withdraw rows start their screens with no extras.
 */
package com.draleria.app2026.Activitys.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.draleria.app2026.Activitys.AcSmtActivity;
import com.draleria.app2026.Activitys.AdBnkDetailsActivity;
import com.draleria.app2026.Activitys.History.FndRstHtrActivity;
import com.draleria.app2026.Activitys.Wlt.AdFndsActivity;
import com.draleria.app2026.Activitys.Wlt.ManualDepositActivity;
import com.draleria.app2026.Activitys.Wlt.WdrFndsActivity;
import com.draleria.app2026.R;

public class FundsFragment extends Fragment {

    /**
     * Each row stays null if the layout lacks its id; setupClickListeners then skips that row
     * instead of throwing.
     */
    private RelativeLayout btnAddFunds;
    private RelativeLayout btnManualDeposit;
    private RelativeLayout btnFundRequestHistory;
    private RelativeLayout btnAccountStatements;
    private RelativeLayout btnAddBankDetails;
    private RelativeLayout btnWithdrawFunds;

    public FundsFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments and sets none, so the fragment needs no Bundle.
     */
    public static FundsFragment newInstance() {
        return new FundsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_funds, container, false);
        // initViews must come before setupClickListeners, which reads the fields it fills; in the
        // reverse order every row would be null and get no listener.
        initViews(view);
        setupClickListeners();
        return view;
    }

    private void initViews(View view) {
        btnAddFunds = view.findViewById(R.id.btn_add_funds);
        btnManualDeposit = view.findViewById(R.id.btn_manual_deposit);
        btnFundRequestHistory = view.findViewById(R.id.btn_fund_request_history);
        btnAccountStatements = view.findViewById(R.id.btn_account_statements);
        btnAddBankDetails = view.findViewById(R.id.btn_add_bank_details);
        btnWithdrawFunds = view.findViewById(R.id.btn_withdraw_funds);
    }

    /**
     * Each block follows one pattern: check the row, then on click build an explicit Intent from
     * getActivity() to the target class and start it.
     */
    private void setupClickListeners() {
        if (btnAddFunds != null) {
            btnAddFunds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AdFndsActivity.class);
                    intent.putExtra("title", "Add Fund");
                    startActivity(intent);
                }
            });
        }

        if (btnManualDeposit != null) {
            btnManualDeposit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ManualDepositActivity.class);
                    // The Java literal holds a single backslash, so the title reads: Manual
                    // Deposit \ Upload Image.
                    intent.putExtra("title", "Manual Deposit \\ Upload Image");
                    startActivity(intent);
                }
            });
        }

        if (btnFundRequestHistory != null) {
            btnFundRequestHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the row of the same name in MyBidsFragment, this one sends only the
                    // title, with no option or status extras.
                    Intent intent = new Intent(getActivity(), FndRstHtrActivity.class);
                    intent.putExtra("title", "Fund Request History");
                    startActivity(intent);
                }
            });
        }

        if (btnAccountStatements != null) {
            btnAccountStatements.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AcSmtActivity.class);
                    intent.putExtra("title", "Account Statement");
                    startActivity(intent);
                }
            });
        }

        if (btnAddBankDetails != null) {
            btnAddBankDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the target class is set; no title extra is passed, unlike the first
                    // four rows.
                    Intent intent = new Intent(getActivity(), AdBnkDetailsActivity.class);
                    startActivity(intent);
                }
            });
        }

        if (btnWithdrawFunds != null) {
            btnWithdrawFunds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Also started with no extras.
                    Intent intent = new Intent(getActivity(), WdrFndsActivity.class);
                    startActivity(intent);
                }
            });
        }
    }
}
