/*
 * Finishes sign-up for a new user, taking the mobile and OTP from the launching intent and the
 * name and 4-digit MPIN from the form. RegisterUserWithoutOtp sends these with the device's
 * ANDROID_ID and app id. On success it saves the returned token, then loads the profile by device
 * id and stores it. GotoMainActivity then checks the account status before opening the main screen
 * with a cleared task. Each failure or non-success code along the way ends in an error dialog on
 * this screen.
 */
package com.draleria.app2026.Activitys.Login;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.draleria.app2026.Activitys.MainActivity;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.Model.Basic2Response;
import com.draleria.app2026.Model.RstResponse;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.google.android.material.button.MaterialButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterAccountActivity extends AppCompatActivity {
    EditText name, mpin;
    String app_id, mobile_nos, otps;
    DialogBox dialogBox;
    MaterialButton register_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_account);
        //init
        Inits();
        app_id = Variables.app_id;
        dialogBox = new DialogBox(this);
        // Both values come from the screen that started this one; getStringExtra returns null when
        // an extra is absent, and that null is passed on to the registration call unchanged.
        mobile_nos = getIntent().getStringExtra("mobile");
        otps = getIntent().getStringExtra("otp");
        //listener
        register_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are trimmed, so a name or MPIN made only of spaces counts as empty.
                String names = name.getText().toString().trim();
                String mpins = mpin.getText().toString().trim();

                if (names.equals("")) {
                    name.requestFocus();
                    name.setError("Full Name Required !");
                    name.setFocusable(true);
                } else if (mpins.equals("")) {
                    mpin.requestFocus();
                    mpin.setError("MPIN Required !");
                    mpin.setFocusable(true);
                } else if (mpins.length() != 4) {
                    mpin.requestFocus();
                    mpin.setError("Enter 4-digit MPIN !");
                    mpin.setFocusable(true);
                } else {
                    RegisterUserWithoutOtp(names, mobile_nos, mpins);
                }
            }
        });
    }

    private void RegisterUserWithoutOtp(String name, String mobile, String mpins) {
        // The loader stays up until the first response or failure; the profile and status calls
        // that follow run without it.
        dialogBox.ShowLoader(false, false);
        final String deviceid = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        Log.d("Register", "onResponse: Name:"+name);
        Log.d("Register", "onResponse: Mobile:"+mobile);
        Log.d("Register", "onResponse: Device:"+deviceid);
        Log.d("Register", "onResponse: AppId:"+app_id);
        Call<Basic2Response> call = NetworkClient.getmInstance(this)
                .getApi().registerUser(name, mobile, deviceid, mpins,otps, app_id);
        call.enqueue(new Callback<Basic2Response>() {
            @Override
            public void onResponse(Call<Basic2Response> call, Response<Basic2Response> response) {
                dialogBox.CloseLoader();
                // A non-2xx HTTP status and an empty body are treated alike as a failed
                // registration.
                if (!response.isSuccessful() || response.body() == null) {
                    dialogBox.ShowDialogBox(
                            "Registration Failed ! Please check your details and try again.",
                            "error"
                    );
                    return;
                }
                Log.d("Register", "onResponse: "+response.body());
                // The response field carries the outcome code matched below, and the token is used
                // only on "success".
                String message = response.body().getResponse();
                String token = response.body().getToken();
                if ("success".equals(message)) {
                    // The token is stored before the profile request, so that call and later ones
                    // run with a saved token.
                    SharedPrefrense.getmInstance(RegisterAccountActivity.this).saveToken(token);
                    // The profile is looked up by the same ANDROID_ID sent at registration, so the
                    // server can find the account just created.
                    final String deviceidd = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    Call<User> userCall = NetworkClient.getmInstance(getApplicationContext())
                            .getApi().getAllUserDeviceId(deviceidd, Variables.app_id);
                    userCall.enqueue(new Callback<User>() {
                        @Override
                        public void onResponse(Call<User> call, Response<User> response) {
                            if (response.body() == null) {
                                dialogBox.ShowDialogBox("Unable to fetch user profile.", "error");
                                return;
                            }
                            User user = response.body();
                            SharedPrefrense.getmInstance(RegisterAccountActivity.this).SaveUser(user);
                            // The user must be stored before GotoMainActivity, which reads it back
                            // to get ur_id.
                            GotoMainActivity(); // Open Main Activity
                        }

                        @Override
                        public void onFailure(Call<User> call, Throwable t) {
                            dialogBox.ShowDialogBox("Network issue while loading profile.", "error");
                        }
                    });
                } else if ("error".equals(message)) {
                    dialogBox.ShowDialogBox("Registration Failed !", "error");
                } else if ("exist_userid".equals(message)) {
                    dialogBox.ShowDialogBox("UserID Already Register Try Another !", "error");
                } else if ("exist_mobile".equals(message)) {
                    dialogBox.ShowDialogBox("Mobile No Already Register Try Another !", "error");
                } else if ("exist_device".equals(message)) {
                    dialogBox.ShowDialogBox("Device Already Register Try Another !", "error");
                } else {
                    // Any other code is shown as the server sent it, with a fixed message used
                    // when it is null.
                    dialogBox.ShowDialogBox(message != null ? message : "Registration Failed !", "error");
                }
            }

            @Override
            public void onFailure(Call<Basic2Response> call, Throwable t) {
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Network issue. Please try again.", "error");
            }
        });
    }

    private void GotoMainActivity() {
        User user = SharedPrefrense.getmInstance(this).getUser();
        // Only null is rejected here; an empty ur_id still goes to the status check.
        if (user == null || user.getUr_id() == null) {
            dialogBox.ShowDialogBox("User session missing. Please try logging in.", "error");
            return;
        }

        Call<RstResponse> resultResponseCall = NetworkClient.getmInstance(this)
                .getApi().checkusers(String.valueOf(user.getUr_id()), Variables.app_id);
        resultResponseCall.enqueue(new Callback<RstResponse>() {
            @Override
            public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                if (response.body() == null) {
                    dialogBox.ShowDialogBox("Server response unavailable. Please try again.", "error");
                    return;
                }

                // Only "active" opens the main screen, and NEW_TASK with CLEAR_TASK removes the
                // sign-up screens from the back stack; "deactive" shows the blocked message and
                // anything else the deleted message.
                if ("active".equals(response.body().getResponse())) {
                    Intent intent = new Intent(RegisterAccountActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else if ("deactive".equals(response.body().getResponse())) {
                    dialogBox.ShowDialogBox(
                            "Your Account Blocked By Admin Please Contact", "error");
                } else {
                    dialogBox.ShowDialogBox(
                            "Your Account Delete By Admin Please Contact", "error");
                }
            }

            @Override
            public void onFailure(Call<RstResponse> call, Throwable t) {
                dialogBox.ShowDialogBox("Network issue. Please try again.", "error");
            }
        });
    }

    private void Inits() {
        // The register button uses the btnLogin id in this layout.
        register_btn = findViewById(R.id.btnLogin);
        name = findViewById(R.id.name);
        mpin = findViewById(R.id.mpin);

    }
}
