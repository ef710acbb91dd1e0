/*
 * Hub for MPIN actions. One row opens ChangeMpinActivity, and an optional row opens
 * ForgotMpinActivity with the cached mobile number. getUserInfo refetches the cached user, saves
 * it and redraws the points figure through setUserProfile. It runs from Init and again from
 * onResume, so first display sends two requests, and it also runs on a broadcast whose forWhere is
 * "balance".
 */
package com.draleria.app2026.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draleria.app2026.Activitys.Forgot.ForgotMpinActivity;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MpinActivity extends BaseActivity {
    TextView title, pointView;
    ImageView btn_back;
    RelativeLayout btn_change_mpin, btn_forgot_mpin;
    SharedPrefrense sharedPrefrense;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpin);
        Init();
        String titleName = getIntent().getStringExtra("title");
        title.setText(titleName);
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
                Intent intent = new Intent(MpinActivity.this, ChangeMpinActivity.class);
                intent.putExtra("title", "Change MPIN");
                startActivity(intent);
            }
        });

        // findViewById yields null when the layout has no forgot row, and then no listener is
        // attached.
        if(btn_forgot_mpin != null) {
            btn_forgot_mpin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MpinActivity.this, ForgotMpinActivity.class);
                    // With no cached user or number, ForgotMpinActivity receives no "mobile"
                    // extra.
                    if (user != null && user.getMobile() != null) {
                        intent.putExtra("mobile", user.getMobile());
                    }
                    startActivity(intent);
                }
            });
        }

    }


    private void Init() {
        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);
        pointView = findViewById(R.id.points_value);
        btn_change_mpin = findViewById(R.id.btn_change_mpin);
        btn_forgot_mpin = findViewById(R.id.btn_forgot_mpin);
        sharedPrefrense = new SharedPrefrense(this);
        // Loaded here so the forgot-MPIN handler has a mobile number before any refresh completes.
        user = sharedPrefrense.getUser();

        getUserInfo();
    }


    private void setUserProfile() {
        user = sharedPrefrense.getUser();

        // With no cached user the points view keeps its previous text.
        if(user == null) return;

        // A non-numeric points string throws NumberFormatException, which is caught below, leaving
        // the view unchanged.
        try {
            // Parsing makes the figure always read as a float: "250" becomes "250.0", null or ""
            // becomes "0.0", and "12345678" becomes "1.2345678E7" under Float.toString.
            float balance = user.getPnt() != null && !user.getPnt().isEmpty()
                    ? Float.parseFloat(user.getPnt())
                    : 0f;

            if (pointView != null) {
                pointView.setText("" + balance);
            }

        } catch (NumberFormatException e) {
            // ignore
        }
    }


    public void getUserInfo() {

        // This reads the cache afresh rather than the user field, and TextUtils.isEmpty rejects
        // both a null and an empty id, so no request is made then.
        User user1 = sharedPrefrense.getUser();

        if(user1 != null && !TextUtils.isEmpty(user1.getUserid())) {
            Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user1.getUserid(), Variables.app_id);
            userCall.enqueue(new Callback<User>() {
                @Override
                public void onResponse(Call<User> call, Response<User> response) {
                    if (response.body() == null) {
                        return;
                    }
                    User user2 = response.body();
                    // The cache is overwritten before setUserProfile reads it back, so both the
                    // screen and the user field reflect the server copy.
                    sharedPrefrense.SaveUser(user2);
                    setUserProfile();
                }

                @Override
                public void onFailure(Call<User> call, Throwable t) {

                }
            });
        }
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        if (intent == null) return;

        String message = intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");

        // Any forWhere other than "balance", null included, is ignored.
        if ("balance".equals(forWhere)) getUserInfo();

    }

    @Override
    protected void onResume() {
        getUserInfo();
        super.onResume();
    }

}
