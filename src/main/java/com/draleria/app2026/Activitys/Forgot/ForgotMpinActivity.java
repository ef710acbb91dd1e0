/*
 * Lets a user reset a 4-digit MPIN after entering a code sent to their mobile number. onCreate
 * fills the number from the optional "mobile" intent extra, starts two independent requests for
 * the admin phone and email helper texts, and wires the button to startForgotMpinFlow. That method
 * checks the number, makes a random 4-digit code and asks the server to send it; only a "success"
 * reply opens the reset dialog. The dialog checks both fields and then calls submitResetMpin. A
 * successful reset calls BiometricMpinStore.clear and opens the MPIN login screen in place of this
 * one.
 */
package com.draleria.app2026.Activitys.Forgot;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.draleria.app2026.Activitys.Login.LoginWithMpinActivity;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.Model.AdminInfoModel;
import com.draleria.app2026.Model.RstResponse;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.BiometricMpinStore;
import com.google.android.material.button.MaterialButton;

import java.security.SecureRandom;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ForgotMpinActivity — "forgot MPIN" flow: sends OTP to the entered mobile number on submit,
 * then prompts for that OTP and a new 4-digit MPIN to reset and login again.
 */
public class ForgotMpinActivity extends AppCompatActivity {

    private EditText mobile;
    private MaterialButton btnReset;
    private TextView mobileNos, emailId;
    /**
     * Shared loader: each request shows it just before enqueueing, and every callback closes it
     * first, on success and on failure.
     */
    private DialogBox dialogBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_mpin);

        mobile = findViewById(R.id.mobile);
        mobileNos = findViewById(R.id.mobile_nos);
        emailId = findViewById(R.id.email_id);
        btnReset = findViewById(R.id.btn_forgot_password);
        dialogBox = new DialogBox(this);

        // The extra is optional: when it is null or empty, the field keeps whatever the layout
        // gives it.
        String prefillMobile = getIntent().getStringExtra("mobile");
        if (prefillMobile != null && !prefillMobile.isEmpty() && mobile != null) {
            mobile.setText(prefillMobile);
        }

        loadAdminContact();
        loadAdminEmail();

        if (btnReset != null) {
            btnReset.setOnClickListener(v -> startForgotMpinFlow());
        }
    }

    private void loadAdminContact() {
        // Prefer mobile_one (the primary contact number) with mobile_two as a fallback.
        NetworkClient.getmInstance(this).getApi().getAdminInfo(Variables.app_id).enqueue(new Callback<AdminInfoModel>() {
            @Override
            public void onResponse(Call<AdminInfoModel> call, Response<AdminInfoModel> response) {
                // A null body, or a layout without this view, leaves the helper text as the layout
                // set it.
                if (response.body() == null || mobileNos == null) return;
                String phone = response.body().getMobile_one();
                if (phone == null || phone.trim().isEmpty()) {
                    phone = response.body().getMobile_two();
                }
                if (phone != null && !phone.trim().isEmpty()) {
                    mobileNos.setText(phone.trim());
                }
            }

            @Override
            public void onFailure(Call<AdminInfoModel> call, Throwable t) {
                // silently ignore - helper text stays blank, not critical
            }
        });
    }

    private void loadAdminEmail() {
        if (emailId == null) return;
        // Only shown if the API returns a non-empty email, so no "Email: null"/"Email: " text appears.
        NetworkClient.getmInstance(this).getApi().getAdminEmail(Variables.app_id).enqueue(new Callback<RstResponse>() {
            @Override
            public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                if (emailId == null) return;
                // A null body is turned into an empty string so that it takes the same hide path
                // as a blank email.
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
                if (emailId != null) {
                    emailId.setVisibility(View.GONE);
                }
            }
        });
    }

    private void startForgotMpinFlow() {
        // The field is trimmed, so a value of only spaces counts as empty.
        String mobileStr = mobile != null ? mobile.getText().toString().trim() : "";
        if (mobileStr.isEmpty()) {
            mobile.setError("Mobile No Required !");
            mobile.requestFocus();
            return;
        }
        // Only a minimum length is checked: "98765" is rejected, while any 10 or more characters
        // pass.
        if (mobileStr.length() < 10) {
            mobile.setError("Enter valid 10-digit Mobile No !");
            mobile.requestFocus();
            return;
        }

        // nextInt(10000) gives 0 to 9999, and %04d zero-pads it, so 42 becomes "0042". The code is
        // always exactly four characters, which matches the dialog's 4-length check. Locale.US
        // keeps the digits ASCII.
        String generatedOtp = String.format(Locale.US, "%04d", new SecureRandom().nextInt(10000));
        dialogBox.ShowLoader(false, false);
        // mobileStr is captured by the callback and passed on, so the reset is tied to the number
        // that was validated here.
        NetworkClient.getmInstance(this).getApi().sendOTP(generatedOtp, mobileStr, Variables.app_id).enqueue(new Callback<RstResponse>() {
            @Override
            public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                dialogBox.CloseLoader();
                // Three conditions must all hold: an HTTP success status, a non-null body, and a
                // response text of "success" in any letter case. Anything else only shows a toast,
                // and the dialog does not open.
                if (response.isSuccessful() && response.body() != null && "success".equalsIgnoreCase(response.body().getResponse())) {
                    Toast.makeText(ForgotMpinActivity.this, "OTP sent to " + mobileStr, Toast.LENGTH_SHORT).show();
                    showResetMpinDialog(mobileStr);
                } else {
                    Toast.makeText(ForgotMpinActivity.this, "Unable to send OTP. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RstResponse> call, Throwable t) {
                dialogBox.CloseLoader();
                Toast.makeText(ForgotMpinActivity.this, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showResetMpinDialog(String mobileStr) {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        // Converts 20 dp to pixels. At density 2.0, pad is 40, giving 40 px at the sides and 20 px
        // at the top and bottom.
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        container.setPadding(pad, pad / 2, pad, pad / 2);

        EditText edtOtp = new EditText(this);
        edtOtp.setHint("Enter 4-digit OTP");
        edtOtp.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The LengthFilter caps input at 4 characters but does not enforce a minimum, which is why
        // the click handler checks for exactly 4.
        edtOtp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        container.addView(edtOtp);

        EditText edtNewMpin = new EditText(this);
        edtNewMpin.setHint("Enter New 4-digit MPIN");
        // The password variation masks the new MPIN as it is typed. The OTP field above stays
        // visible.
        edtNewMpin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        edtNewMpin.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        container.addView(edtNewMpin);

        // The positive button is given a null listener here so that its default dismiss-on-click
        // can be replaced after show.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Reset MPIN")
                .setMessage("Enter the OTP sent to " + mobileStr + " and choose a new 4-digit MPIN.")
                .setView(container)
                .setPositiveButton("Reset MPIN", null)
                .setNegativeButton("Cancel", null)
                .create();

        // Positive button is wired after show so invalid input keeps the dialog open.
        dialog.setOnShowListener(dialogInterface -> {
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(v -> {
                String otpVal = edtOtp.getText().toString().trim();
                String mpinVal = edtNewMpin.getText().toString().trim();
                // Values are trimmed before the length test, so "12" or "" keep the dialog open
                // with an error on that field.
                if (otpVal.length() != 4) {
                    edtOtp.setError("Enter 4-digit OTP");
                    edtOtp.requestFocus();
                    return;
                }
                if (mpinVal.length() != 4) {
                    edtNewMpin.setError("MPIN must be 4 digits");
                    edtNewMpin.requestFocus();
                    return;
                }
                // The dialog is dismissed before the request is sent. If the reset then fails, the
                // user has to press the screen's button again, which sends a new code.
                dialog.dismiss();
                submitResetMpin(mobileStr, otpVal, mpinVal);
            });
        });
        dialog.show();
    }

    private void submitResetMpin(String mobileStr, String otpVal, String newMpin) {
        dialogBox.ShowLoader(false, false);
        NetworkClient.getmInstance(this).getApi().resetMpin(mobileStr, otpVal, newMpin, Variables.app_id).enqueue(new Callback<RstResponse>() {
            @Override
            public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                dialogBox.CloseLoader();
                if (response.isSuccessful() && response.body() != null && "success".equalsIgnoreCase(response.body().getResponse())) {
                    // BiometricMpinStore.clear runs only after a successful reset, before this
                    // screen is left.
                    BiometricMpinStore.clear(ForgotMpinActivity.this);
                    Toast.makeText(ForgotMpinActivity.this, "MPIN reset successful! Please login.", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(ForgotMpinActivity.this, LoginWithMpinActivity.class);
                    // CLEAR_TOP finishes any activities above an existing LoginWithMpinActivity in
                    // the task. finish() then removes this screen as well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    // The server's message is preferred. "Invalid or expired OTP." is used when
                    // the body, the message, or its text is null or empty.
                    String msg = (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty())
                            ? response.body().getMessage() : "Invalid or expired OTP.";
                    dialogBox.ShowDialogBox(msg, "error");
                }
            }

            @Override
            public void onFailure(Call<RstResponse> call, Throwable t) {
                dialogBox.CloseLoader();
                // A network failure only shows a toast. Nothing reopens the dialog, so the flow
                // must be started again.
                Toast.makeText(ForgotMpinActivity.this, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
