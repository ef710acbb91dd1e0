/*
 * Shows a menu of eight history rows, wired the same way as FundsFragment: initViews looks up each
 * row, then setupClickListeners attaches a click that starts an activity. Three activities serve
 * all eight rows and are told apart only by extras. BdHtrActivity differs by an optional
 * game_type, RstShowActivity by title alone, and FndRstHtrActivity by an option and status pair.
 */
package com.draleria.app2026.Activitys.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.draleria.app2026.Activitys.History.BdHtrActivity;
import com.draleria.app2026.Activitys.History.FndRstHtrActivity;
import com.draleria.app2026.Activitys.RstShowActivity;
import com.draleria.app2026.R;

public class MyBidsFragment extends Fragment {

    /**
     * Any row missing from the layout stays null and is skipped when listeners are set.
     */
    private RelativeLayout btnBidHistory;
    private RelativeLayout btnStarlineBidHistory;
    private RelativeLayout btnStarlineResultHistory;
    private RelativeLayout btnJackpotBidHistory;
    private RelativeLayout btnJackpotResultHistory;
    private RelativeLayout btnFundRequestHistory;
    private RelativeLayout btnApprovedCreditHistory;
    private RelativeLayout btnApprovedDebitHistory;

    public MyBidsFragment() {
        // Required empty public constructor
    }

    public static MyBidsFragment newInstance() {
        return new MyBidsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_bids, container, false);
        // Order matters: setupClickListeners reads the fields that initViews assigns.
        initViews(view);
        setupClickListeners();
        return view;
    }

    private void initViews(View view) {
        btnBidHistory = view.findViewById(R.id.btn_bid_history);
        btnStarlineBidHistory = view.findViewById(R.id.btn_starline_bid_history);
        btnStarlineResultHistory = view.findViewById(R.id.btn_starline_result_history);
        btnJackpotBidHistory = view.findViewById(R.id.btn_jackpot_bid_history);
        btnJackpotResultHistory = view.findViewById(R.id.btn_jackpot_result_history);
        btnFundRequestHistory = view.findViewById(R.id.btn_fund_request_history);
        btnApprovedCreditHistory = view.findViewById(R.id.btn_approved_credit_history);
        btnApprovedDebitHistory = view.findViewById(R.id.btn_approved_debit_history);
    }

    /**
     * Each listener builds a fresh Intent on every click, so extras set for one row never carry
     * over to another.
     */
    private void setupClickListeners() {
        if (btnBidHistory != null) {
            btnBidHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This row sends no game_type, which is what sets it apart from the Starline
                    // and Jackpot rows that open the same activity.
                    Intent intent = new Intent(getActivity(), BdHtrActivity.class);
                    intent.putExtra("title", "Bid History");
                    startActivity(intent);
                }
            });
        }

        if (btnStarlineBidHistory != null) {
            btnStarlineBidHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BdHtrActivity.class);
                    intent.putExtra("title", "Starline Bid History");
                    // Besides the title, game_type is the only extra that separates these rows;
                    // its values here are StarLine and Jackpot, with the case as written.
                    intent.putExtra("game_type", "StarLine");
                    startActivity(intent);
                }
            });
        }

        if (btnStarlineResultHistory != null) {
            btnStarlineResultHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both result rows open RstShowActivity with only a title, so the Starline and
                    // Jackpot variants differ in that string alone.
                    Intent intent = new Intent(getActivity(), RstShowActivity.class);
                    intent.putExtra("title", "Starline Result History");
                    startActivity(intent);
                }
            });
        }

        if (btnJackpotBidHistory != null) {
            btnJackpotBidHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BdHtrActivity.class);
                    intent.putExtra("title", "Jackpot Bid History");
                    intent.putExtra("game_type", "Jackpot");
                    startActivity(intent);
                }
            });
        }

        if (btnJackpotResultHistory != null) {
            btnJackpotResultHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same target as the Starline result row; only the title changes.
                    Intent intent = new Intent(getActivity(), RstShowActivity.class);
                    intent.putExtra("title", "Jackpot Result History");
                    startActivity(intent);
                }
            });
        }

        if (btnFundRequestHistory != null) {
            btnFundRequestHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FndRstHtrActivity.class);
                    intent.putExtra("title", "Fund Request History");
                    // The three fund rows map to option and status pairs: this one credit and
                    // pending, the next credit and approved, the last debit and approved. The same
                    // activity opened from FundsFragment gets only a title.
                    intent.putExtra("option", "credit");
                    intent.putExtra("status", "pending");
                    startActivity(intent);
                }
            });
        }

        if (btnApprovedCreditHistory != null) {
            btnApprovedCreditHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same activity and option as the pending row, with status switched to
                    // approved.
                    Intent intent = new Intent(getActivity(), FndRstHtrActivity.class);
                    intent.putExtra("title", "Approved Credit History");
                    intent.putExtra("option", "credit");
                    intent.putExtra("status", "approved");
                    startActivity(intent);
                }
            });
        }

        if (btnApprovedDebitHistory != null) {
            btnApprovedDebitHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FndRstHtrActivity.class);
                    intent.putExtra("title", "Approved Debit History");
                    // The only row here that sets option to debit.
                    intent.putExtra("option", "debit");
                    intent.putExtra("status", "approved");
                    startActivity(intent);
                }
            });
        }
    }
}
