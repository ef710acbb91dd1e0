/*
 * Shows the wallet balance and routes taps to the funding, history, statement, bank details and
 * withdrawal screens. The balance is drawn first from the user cached in SharedPrefrense during
 * Init. getUserInfo then refetches that user from the API, saves it back to the cache and redraws
 * it through setUserProfile. That refresh runs on every onResume and whenever a broadcast arrives
 * with forWhere set to "balance".
 */
package com.draleria.app2026.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draleria.app2026.Activitys.History.FndRstHtrActivity;
import com.draleria.app2026.Activitys.Wlt.AdFndsActivity;
import com.draleria.app2026.Activitys.Wlt.ManualDepositActivity;
import com.draleria.app2026.Activitys.Wlt.WdrFndsActivity;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FndActivity extends BaseActivity {
    TextView title,amt;
    RelativeLayout add_fnd, manual_deposit, fnd_rst_htr, ac_stmt, ad_bnk, wdr_fnd;
    ImageView btn_back;
    SharedPrefrense sharedPrefrense;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fnd);
        // Init must run before the listeners below, since it binds every view they use and loads
        // the cached user.
        Init();

        String titleName = getIntent().getStringExtra("title");
        title.setText(titleName);
        // A marquee only scrolls while the view is selected, so long titles from the "title" extra
        // stay readable.
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setSelected(true);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        add_fnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent=new Intent(FndActivity.this, AdFndsActivity.class);
                intent.putExtra("title","Add Fund");
                startActivity(intent);
            }
        });

        // findViewById returns null when the inflated layout has no view with this id, so the
        // listener is attached only when the row exists.
        if(manual_deposit != null) {
            manual_deposit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(FndActivity.this, ManualDepositActivity.class);
                    intent.putExtra("title","Manual Deposit \\ Upload Image");
                    startActivity(intent);
                }
            });
        }

        fnd_rst_htr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(FndActivity.this, FndRstHtrActivity.class);
                intent.putExtra("title","Fund Request History");
                startActivity(intent);
            }
        });

        ac_stmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(FndActivity.this, AcSmtActivity.class);
                intent.putExtra("title","Account Statement");
                startActivity(intent);
            }
        });

        ad_bnk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FndActivity.this, AdBnkDetailsActivity.class));
            }
        });

        wdr_fnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FndActivity.this, WdrFndsActivity.class));
            }
        });

    }

    private void Init() {
        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);
        amt = findViewById(R.id.amt);
        add_fnd = findViewById(R.id.add_fnd);
        manual_deposit = findViewById(R.id.manual_deposit);
        fnd_rst_htr = findViewById(R.id.fnd_rst_htr);
        ac_stmt = findViewById(R.id.ac_stmt);
        ad_bnk = findViewById(R.id.ad_bnk);
        wdr_fnd = findViewById(R.id.wdr_fnd);
        sharedPrefrense = new SharedPrefrense(this);
        // Drawing the cached balance here shows a value before the network refresh finishes, and
        // sets the user field that getUserInfo takes its id from.
        setUserProfile();
    }

    public void getUserInfo() {

        // Without a cached user or id there is nothing to query, so the balance keeps its cached
        // or "0.0" value.
        if (user == null || user.getUserid() == null || user.getUserid().isEmpty()) {
            return;
        }

        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // This local shadows the field; the field changes only when setUserProfile rereads
                // the just-saved user from the cache.
                User user = response.body();
                if (user != null) {
                    sharedPrefrense.SaveUser(user);
                    setUserProfile();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
            }
        });
    }

    private void setUserProfile() {
        user = sharedPrefrense.getUser();
        if(amt != null) {
            // The points string is shown as stored, without parsing: a cached "150" appears as
            // "150", while null or "" appears as "0.0".
            if (user != null && user.getPnt() != null && !user.getPnt().isEmpty()) {
                amt.setText(user.getPnt());
            } else {
                amt.setText("0.0");
            }
        }
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        if (intent == null) return;

        String message = intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");

        // Only broadcasts tagged "balance" trigger a refetch; any other forWhere, null included,
        // is ignored.
        if ("balance".equals(forWhere)) getUserInfo();

    }

    @Override
    protected void onResume() {
        // This also runs on first display, so opening the screen always sends one user request
        // after the cached value is drawn.
        getUserInfo();
        super.onResume();
    }
}
