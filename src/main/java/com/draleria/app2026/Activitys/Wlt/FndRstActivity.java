/*
 * Shows the user's balance and opens the pending withdraw or deposit request history screens. Init
 * binds the views and starts getUserInfo. getUserInfo fetches the user by stored id and app id,
 * saves the reply in SharedPrefrense, and then calls setUserProfile, which reads it back to fill
 * amt. onResume and any broadcast whose forWhere is "balance" also call getUserInfo, so the amount
 * refreshes whenever the screen returns or the balance changes.
 */
package com.draleria.app2026.Activitys.Wlt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draleria.app2026.Activitys.History.FndRstHtrActivity;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FndRstActivity extends BaseActivity {

    ImageView btn_back;
    TextView amt, title;
    SharedPrefrense sharedPrefrense;
    User user;
    RelativeLayout btn_change_mpin, btn_forgot_mpin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fnd_rst);

        Init ();

        // The title comes from the launching intent's "title" extra.
        String titleName = getIntent().getStringExtra("title");
        title.setText(titleName);
        // A marquee only scrolls while its view is selected, which is why setSelected(true)
        // follows.
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setSelected(true);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_change_mpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history screen with option "wdr" and status "pending", so it lists
                // pending withdraw requests.
                Intent intent = new Intent(FndRstActivity.this, FndRstHtrActivity.class);
                intent.putExtra("title", "Withdraw Request History");
                intent.putExtra("option", "wdr");
                intent.putExtra("status", "pending");
                startActivity(intent);
            }
        });

        btn_forgot_mpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same history screen with option "dpt", so it lists pending deposit
                // requests.
                Intent intent = new Intent(FndRstActivity.this, FndRstHtrActivity.class);
                intent.putExtra("title", "Deposit Request History");
                intent.putExtra("option", "dpt");
                intent.putExtra("status", "pending");
                startActivity(intent);
            }
        });
    }

    private void Init() {
        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);
        amt = findViewById(R.id.amt);
        btn_change_mpin = findViewById(R.id.btn_change_mpin);
        btn_forgot_mpin = findViewById(R.id.btn_forgot_mpin);
        sharedPrefrense = new SharedPrefrense(this);
        user = sharedPrefrense.getUser();

        // onResume also calls getUserInfo, so a fresh launch sends this request twice.
        getUserInfo();
    }

    private void setUserProfile() {
        // Reads from storage rather than from the network reply, so the caller must save the user
        // first.
        user = sharedPrefrense.getUser();
        if (amt != null) {
            // Falls back to "0.0" when there is no stored user or its pnt value is null or empty.
            if (user != null && user.getPnt() != null && !user.getPnt().isEmpty()) {
                amt.setText(user.getPnt());
            } else {
                amt.setText("0.0");
            }
        }
    }

    public void getUserInfo() {
        User currentUser = sharedPrefrense.getUser();
        // Without a stored user id, no request is sent and the shown amount stays as it was.
        if (currentUser == null || currentUser.getUserid() == null || currentUser.getUserid().isEmpty()) {
            return;
        }

        Call<User> userCall = NetworkClient.getmInstance(FndRstActivity.this).getApi().getAllUser(
                currentUser.getUserid(),
                Variables.app_id
        );
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // On a non-2xx reply Retrofit gives a null body, so the stored user and the shown
                // amount stay unchanged.
                User savedUser = response.body();
                if (savedUser != null) {
                    // Saving must come before setUserProfile, because that method reads the stored
                    // copy.
                    sharedPrefrense.SaveUser(savedUser);
                    setUserProfile();
                }
            }

            // Network failures are ignored, so amt keeps its last text.
            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        if (intent == null) {
            return;
        }

        String message = intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");
        // The constant comes first, so a missing forWhere extra is null and simply does not match.
        if ("balance".equals(forWhere)) {
            getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, which picks up balance changes made on other
        // screens.
        getUserInfo();
        super.onResume();
    }
}
