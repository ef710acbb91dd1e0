/*
 * Validates the typed mobile number, asks the server through the shared Retrofit client to send a
 * freshly made 4-digit code to it, and moves on only when the server reports success. The loader
 * is shown just before the request and closed first in both callbacks, so every way out of the
 * request dismisses it. Retrofit delivers these callbacks on the main thread, so the Toasts and
 * startActivity run straight inside them.
 */
package com.draleria.app2026.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.draleria.app2026.Activitys.Login.LoginWithMpinActivity;
import com.draleria.app2026.Activitys.Login.RegisterAccountActivity;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.Model.RstResponse;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.databinding.ActivityPreRegisterBinding;

import java.security.SecureRandom;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First step of registration: takes a 10-digit mobile, sends a 4-digit OTP to it and opens
 * RegisterAccountActivity with the "mobile" and "otp" extras. goto_login goes back to MPIN login.
 */
public class PreRegisterActivity extends AppCompatActivity {

    /**
     * Inflated in onCreate. Every view access below goes through it, so it must be set before any
     * click can fire.
     */
    private ActivityPreRegisterBinding binding;
    /**
     * One loader dialog for this screen, shown and closed around the OTP request.
     */
    private DialogBox dialogBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dialogBox = new DialogBox(this);

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOtp();
            }
        });
        // Leaves registration for the MPIN login screen and finishes this one, so Back does not
        // return here.
        binding.gotoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PreRegisterActivity.this, LoginWithMpinActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Checks run in order: empty first, then the digit pattern. Each failure marks the field,
     * focuses it and returns before any network call.
     */
    private void sendOtp() {
        String mobileStr = binding.mobile.getText().toString().trim();
        if (mobileStr.isEmpty()) {
            binding.mobile.setError("Mobile No Required !");
            binding.mobile.requestFocus();
            return;
        }
        // matches needs the whole string to fit, so exactly ten digits with nothing else. Trim
        // removes only outer spaces, so "98765 4321" still fails.
        if (!mobileStr.matches("\\d{10}")) {
            binding.mobile.setError("Enter valid 10-digit Mobile No !");
            binding.mobile.requestFocus();
            return;
        }

        // nextInt(10000) gives 0 to 9999, and %04d left-pads with zeros, so 42 becomes "0042".
        // Locale.US keeps the digits ASCII whatever the device locale is.
        String generatedOtp = String.format(Locale.US, "%04d", new SecureRandom().nextInt(10000));
        dialogBox.ShowLoader(false, false);
        NetworkClient.getmInstance(this).getApi().sendOTP(generatedOtp, mobileStr, Variables.app_id).enqueue(new Callback<RstResponse>() {
            @Override
            public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                dialogBox.CloseLoader();
                // Needs three things: an HTTP success, a parsed body, and a response text equal to
                // "success" ignoring case. Anything else, including a null body, shows the error
                // Toast.
                if (response.isSuccessful() && response.body() != null && "success".equalsIgnoreCase(response.body().getResponse())) {
                    Toast.makeText(PreRegisterActivity.this, "OTP sent to " + mobileStr, Toast.LENGTH_SHORT).show();
                    // This screen is not finished here, unlike goto_login, so Back from the next
                    // screen comes back to it.
                    Intent intent = new Intent(PreRegisterActivity.this, RegisterAccountActivity.class);
                    intent.putExtra("mobile", mobileStr);
                    intent.putExtra("otp", generatedOtp);
                    startActivity(intent);
                } else {
                    Toast.makeText(PreRegisterActivity.this, "Unable to send OTP. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RstResponse> call, Throwable t) {
                dialogBox.CloseLoader();
                // t.getMessage() can be null, which string concatenation shows as "Network error:
                // null".
                Toast.makeText(PreRegisterActivity.this, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
