/*
 * Wallet hub screen that links to withdraw funds, add funds, fund request history and winning
 * history. It sets the "Wallets" title in the action bar, when one exists, and in the layout's own
 * title view. Then it binds each row to start its screen. Winning history reuses the shared
 * history screen and passes extras that pick the win listing.
 */
package com.draleria.app2026.Activitys.Wlt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draleria.app2026.Activitys.History.BdHtrActivity;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;

public class WltActivity extends BaseActivity {

    RelativeLayout withdraw_funds,add_funds,winning_history,fund_request_history;
    User user ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wlt);

        // The action bar exists only under some themes, so it is checked before use.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Wallets");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ImageView btn_back = findViewById(R.id.btn_back);
        // The back button and title view are null-checked because the layout might not contain
        // them.
        if (btn_back != null) {
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        TextView toolbarTitle = findViewById(R.id.title);
        if (toolbarTitle != null) {
            toolbarTitle.setText("Wallets");
        }

        // Binds the four rows; it must come before the listeners below, which would throw on null
        // views.
        Inits();

        withdraw_funds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WltActivity.this,WdrFndsActivity.class));
            }
        });

        add_funds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WltActivity.this,AdFndsActivity.class));
            }
        });

        fund_request_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WltActivity.this, FndRstActivity.class));
            }
        });

        winning_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WltActivity.this, BdHtrActivity.class);
                // The history screen reads "title" for its heading and "option" for which records
                // to list; "Win" selects the winnings.
                intent.putExtra("title","Wining History");
                intent.putExtra("option","Win");
                startActivity(intent);
            }
        });
    }

    private void Inits() {
        withdraw_funds = findViewById(R.id.withdraw_funds);
        add_funds = findViewById(R.id.add_funds);
        fund_request_history = findViewById(R.id.fund_request);
        winning_history = findViewById(R.id.winning_history);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves the same as the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onBroadcastReceived(Intent data) {

    }
}
