/*
 * Presents a menu of history screens and starts the matching activity when a row is tapped.
 * onCreate binds the views, sets the title and back button, then attaches one click listener per
 * row. Bid-history rows open BdHtrActivity with a title and, for starline and jackpot, a game_type
 * extra; result rows open RstShowActivity with only a title; fund rows open FndRstHtrActivity with
 * a title plus an option and status pair. Each view is null-checked, so a layout without a given
 * row leaves that row without a listener.
 */
package com.draleria.app2026.Activitys.History;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draleria.app2026.Activitys.RstShowActivity;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.R;

public class MyBidsActivity extends BaseActivity {

    private ImageView btnBack;
    private RelativeLayout btnBidHistory;
    private RelativeLayout btnStarlineBidHistory;
    private RelativeLayout btnStarlineResultHistory;
    private RelativeLayout btnJackpotBidHistory;
    private RelativeLayout btnJackpotResultHistory;
    private RelativeLayout btnFundRequestHistory;
    private RelativeLayout btnApprovedCreditHistory;
    private RelativeLayout btnApprovedDebitHistory;
    private TextView title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bids);

        // Order matters: setupToolbar and setupClickListeners read the fields that initViews
        // assigns, and would find them all null if called first.
        initViews();
        setupToolbar();
        setupClickListeners();
    }

    private void initViews() {
        btnBack = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);
        btnBidHistory = findViewById(R.id.btn_bid_history);
        btnStarlineBidHistory = findViewById(R.id.btn_starline_bid_history);
        btnStarlineResultHistory = findViewById(R.id.btn_starline_result_history);
        btnJackpotBidHistory = findViewById(R.id.btn_jackpot_bid_history);
        btnJackpotResultHistory = findViewById(R.id.btn_jackpot_result_history);
        btnFundRequestHistory = findViewById(R.id.btn_fund_request_history);
        btnApprovedCreditHistory = findViewById(R.id.btn_approved_credit_history);
        btnApprovedDebitHistory = findViewById(R.id.btn_approved_debit_history);
    }

    /**
     * A null or empty "title" extra falls back to "My Bids", and any other value is shown as
     * passed.
     */
    private void setupToolbar() {
        // Set title if needed
        if (title != null) {
            // Get title from intent if passed
            String titleText = getIntent().getStringExtra("title");
            if (titleText != null && !titleText.isEmpty()) {
                title.setText(titleText);
            } else {
                title.setText("My Bids");
            }
            // Marquee scrolling only runs while the view is selected, which is why
            // setSelected(true) follows.
            title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            title.setSelected(true);
        }

        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish closes only this menu screen and returns to the screen that started
                    // it.
                    finish();
                }
            });
        }
    }

    /**
     * Each listener builds a fresh Intent on every tap, so extras from one row never carry over to
     * another.
     */
    private void setupClickListeners() {
        // Bid History
        if (btnBidHistory != null) {
            btnBidHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plain bid history sends no game_type, unlike the starline and jackpot rows
                    // below, so BdHtrActivity gets only the title.
                    Intent intent = new Intent(MyBidsActivity.this, BdHtrActivity.class);
                    intent.putExtra("title", "Bid History");
                    startActivity(intent);
                }
            });
        }

        // Starline Bid History
        if (btnStarlineBidHistory != null) {
            btnStarlineBidHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Apart from the title, the "starline" game_type is the only thing that sets
                    // this launch apart from plain bid history.
                    Intent intent = new Intent(MyBidsActivity.this, BdHtrActivity.class);
                    intent.putExtra("title", "Starline Bid History");
                    intent.putExtra("game_type", "starline");
                    startActivity(intent);
                }
            });
        }

        // Starline Result History
        if (btnStarlineResultHistory != null) {
            btnStarlineResultHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No game type or filter is passed, so the starline and jackpot result rows
                    // differ only in the title they send.
                    Intent intent = new Intent(MyBidsActivity.this, RstShowActivity.class);
                    intent.putExtra("title", "Starline Result History");
                    startActivity(intent);
                }
            });
        }

        // Jackpot Bid History
        if (btnJackpotBidHistory != null) {
            btnJackpotBidHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyBidsActivity.this, BdHtrActivity.class);
                    intent.putExtra("title", "Jackpot Bid History");
                    intent.putExtra("game_type", "jackpot");
                    startActivity(intent);
                }
            });
        }

        // Jackpot Result History
        if (btnJackpotResultHistory != null) {
            btnJackpotResultHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyBidsActivity.this, RstShowActivity.class);
                    intent.putExtra("title", "Jackpot Result History");
                    startActivity(intent);
                }
            });
        }

        // Fund Request History - option=credit, status=pending
        if (btnFundRequestHistory != null) {
            btnFundRequestHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FndRstHtrActivity forwards option and status to its history request and
                    // adapter, so these strings decide which records are listed, and a missing
                    // extra there becomes an empty string.
                    Intent intent = new Intent(MyBidsActivity.this, FndRstHtrActivity.class);
                    intent.putExtra("title", "Fund Request History");
                    intent.putExtra("option", "credit");
                    intent.putExtra("status", "pending");
                    startActivity(intent);
                }
            });
        }

        // Approved Credit History - option=credit, status=approved
        if (btnApprovedCreditHistory != null) {
            btnApprovedCreditHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This row sends the same option as the fund request row and differs only in
                    // status.
                    Intent intent = new Intent(MyBidsActivity.this, FndRstHtrActivity.class);
                    intent.putExtra("title", "Approved Credit History");
                    intent.putExtra("option", "credit");
                    intent.putExtra("status", "approved");
                    startActivity(intent);
                }
            });
        }

        // Approved Debit History - option=debit, status=approved
        if (btnApprovedDebitHistory != null) {
            btnApprovedDebitHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the only row that sends option "debit".
                    Intent intent = new Intent(MyBidsActivity.this, FndRstHtrActivity.class);
                    intent.putExtra("title", "Approved Debit History");
                    intent.putExtra("option", "debit");
                    intent.putExtra("status", "approved");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The override is left empty, so broadcasts delivered to this screen have no effect here.
     */
    @Override
    protected void onBroadcastReceived(Intent intent) {
    }
}
