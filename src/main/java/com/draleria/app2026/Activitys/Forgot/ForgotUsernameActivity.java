/*
 * Shows the admin contact email on the forgot-username screen. One request is made in onCreate: a
 * non-blank email is shown with an "Email: " prefix, and a blank or missing value, or a network
 * failure, hides the line.
 */
package com.draleria.app2026.Activitys.Forgot;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.Model.RstResponse;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.Variables;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotUsernameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_username);
        TextView emailId = findViewById(R.id.email_id);
        // If the layout has no such view, no request is made at all.
        if (emailId == null) return;
        NetworkClient.getmInstance(this).getApi().getAdminEmail(Variables.app_id).enqueue(new Callback<RstResponse>() {
            @Override
            public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                // A null body becomes an empty string, so it hides the view just as a blank email
                // does.
                String email = response.body() != null ? response.body().getResponse() : "";
                if (email != null && !email.trim().isEmpty()) {
                    emailId.setText("Email: " + email.trim());
                    emailId.setVisibility(View.VISIBLE);
                } else {
                    emailId.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<RstResponse> call, Throwable t) {
                emailId.setVisibility(View.GONE);
            }
        });
    }
}
