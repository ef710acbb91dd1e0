/*
 * Signs a returning user in with a mobile number and MPIN, or with a biometric prompt that unlocks
 * an MPIN stored earlier. Both paths end in GotoAuthenticate, which checks the MPIN with the
 * server, saves the token, loads the profile and stores the user. After that, GotoMainActivity
 * confirms the account status and opens the main screen. The shared loginViaBiometric flag tells
 * the failure branch which path started the request. A manual login that succeeds saves the MPIN
 * for later biometric use.
 */
package com.draleria.app2026.Activitys.Login;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.draleria.app2026.Activitys.Forgot.ForgotMpinActivity;
import com.draleria.app2026.Activitys.MainActivity;
import com.draleria.app2026.Activitys.PreRegisterActivity;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.Model.BasicResponse;
import com.draleria.app2026.Model.RstResponse;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.BiometricMpinStore;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.draleria.app2026.Storage.SharedPrefrenseSystem;
import com.google.android.material.button.MaterialButton;

import javax.crypto.Cipher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginWithMpinActivity extends AppCompatActivity {
    /**
     * Set true just before a biometric login calls GotoAuthenticate, and reset by the manual login
     * button, so a rejected MPIN can be traced to the stored copy.
     */
    boolean loginViaBiometric = false;
    EditText mpin, mobile;
    String mobiles = "";
    MaterialButton btn_login;
    DialogBox dialogBox;
    TextView login_with_userid, forgot_mpin;
    LinearLayout mobile_box, biometric_box, btn_biometric;
    SharedPrefrenseSystem sharedPrefrenseSystem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_mpin);
        //init
        mpin = findViewById(R.id.mpin);
        mobile = findViewById(R.id.mobile);
        mobile_box = findViewById(R.id.mobile_box);
        btn_login = findViewById(R.id.btnLogin);
        login_with_userid = findViewById(R.id.login_with_userid);
        forgot_mpin = findViewById(R.id.forgot_mpin);
        biometric_box = findViewById(R.id.biometric_box);
        btn_biometric = findViewById(R.id.btn_biometric);
        dialogBox = new DialogBox(this);
        sharedPrefrenseSystem = new SharedPrefrenseSystem(this);

        //listeners
        login_with_userid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginWithMpinActivity.this, PreRegisterActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // findViewById returns null when the layout has no view with this id, so the listener is
        // attached only when the link exists.
        if (forgot_mpin != null) {

            forgot_mpin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LoginWithMpinActivity.this, ForgotMpinActivity.class);
                    // Passes the stored user's mobile to the recovery screen when one is known, so
                    // it does not have to be typed again.
                    User u = SharedPrefrense.getmInstance(getApplicationContext()).getUser();
                    if (u != null && u.getMobile() != null) {
                        intent.putExtra("mobile", u.getMobile());
                    }

                    startActivity(intent);

                }
            });
        }
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual attempt must not be treated as biometric even if an earlier biometric
                // attempt left the flag set.
                loginViaBiometric = false;
                String mpins, mobiless;
                mpins = mpin.getText().toString();
                User user = SharedPrefrense.getmInstance(getApplicationContext())
                        .getUser();
                // When a session exists the mobile field is hidden by checkLogin, so the number
                // comes from the stored user instead of the input.
                if (SharedPrefrense.getmInstance(getApplicationContext()).isLoggedIn()) {
                    mobiless = user.getMobile();
                } else {
                    mobiless = mobile.getText().toString();
                }
                // Mobile is checked before MPIN, and the loader is shown only once both are
                // non-empty, so a failed check never leaves a spinner open.
                if (mobiless.equals("")) {
                    mobile.setError("Mobile Required !");
                    mobile.requestFocus();
                    mobile.setFocusable(true);
                } else if (mpins.equals("")) {
                    mpin.setError("Mpin Required !");
                    mpin.requestFocus();
                    mpin.setFocusable(true);
                } else {
                    dialogBox.ShowLoader(false, false);
                    GotoAuthenticate(mobiless, mpins);
                }
            }
        });
        // checkLogin runs before setupBiometric, and both read the same logged-in state to pick
        // which controls to show.
        checkLogin();
        setupBiometric();
    }

    private void checkLogin() {
        boolean isLogin = SharedPrefrense.getmInstance(LoginWithMpinActivity.this)
                .isLoggedIn();
        // A stored session already identifies the user, so only the MPIN is asked for, and
        // switching to user-id login is hidden.
        if (isLogin) {
            mobile_box.setVisibility(View.GONE);
            login_with_userid.setVisibility(View.GONE);
        } else {
            mobile_box.setVisibility(View.VISIBLE);
            login_with_userid.setVisibility(View.VISIBLE);
        }
    }

    private void GotoAuthenticate(String mobile, final String mpins) {

        // ANDROID_ID is sent as the device id, so the server sees the same value this device used
        // at registration.
        final String deviceid = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.d("DeviceID", "GotoAuthenticate: " + deviceid);
        Call<BasicResponse> call = NetworkClient.getmInstance(this)
                .getApi().authenticateMpin(mobile, mpins, deviceid, Variables.app_id);
        call.enqueue(new Callback<BasicResponse>() {
            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                dialogBox.CloseLoader();
                // The loader is closed first, so an empty body ends the attempt silently without
                // leaving the screen blocked.
                if (response.body() == null) return;
                String code = response.body().getCode();
                String message = response.body().getMessage();
                String extra = response.body().getExtra();
                if ("deactive".equals(code)) {
                    dialogBox.ShowDialogBox("Your Account Blocked By Admin Please Contact", "error");
                } else if ("deleted".equals(code)) {
                    dialogBox.ShowDialogBox("Your Account Delete By Admin Please Contact", "error");
                } else if ("success".equals(code)) {
                    SharedPrefrense.getmInstance(getApplicationContext())
                            .saveToken(extra);
                    Call<User> userCall = NetworkClient.getmInstance(getApplicationContext())
                            .getApi().getUserByUserid(message, Variables.app_id);
                    userCall.enqueue(new Callback<User>() {
                        @Override
                        public void onResponse(Call<User> call, Response<User> response) {
                            if (response.body() == null) return;

                            User userData = response.body();
                            SharedPrefrense.getmInstance(LoginWithMpinActivity.this)
                                    .SaveUser(userData);
                            // Stores the MPIN that just worked under the profile's mobile, whether
                            // it was typed or decrypted, so biometric login can replay it.
                            saveMpinForBiometric(userData.getMobile(), mpins);
                            GotoMainActivity();
                        }

                        @Override
                        public void onFailure(Call<User> call, Throwable t) {
                            Log.d("Loging Error", "onFailure: " + t.getMessage());
                            // The outer loader was already closed, so only the dialog is shown
                            // here.
                            dialogBox.ShowDialogBox("Network issue. Please try again.", "error");
                        }
                    });
                } else {
                    // A rejection after a biometric attempt means the stored MPIN is no longer
                    // accepted, so the store is cleared and the button hidden until a manual login
                    // saves a new one.
                    if (loginViaBiometric) {
                        loginViaBiometric = false;
                        BiometricMpinStore.clear(LoginWithMpinActivity.this);
                        biometric_box.setVisibility(View.GONE);
                        dialogBox.ShowDialogBox(
                                "MPIN badal gaya hai. Naya MPIN daal ke login karein.", "error");
                    } else {
                        dialogBox.ShowDialogBox("Wrong User id & Password !", "error");
                    }
                }
            }

            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {
                dialogBox.CloseLoader();
                Toast.makeText(LoginWithMpinActivity.this,
                        "" + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    private void GotoMainActivity() {
        User user = SharedPrefrense.getmInstance(this).getUser();
        // An empty ur_id is rejected as well as a null one, because the status check below is
        // keyed on it.
        if (user == null || user.getUr_id() == null || user.getUr_id().isEmpty()) {
            dialogBox.ShowDialogBox("User session missing. Please try logging in.", "error");
            return;
        }

        dialogBox.ShowLoader(false, false);
        Call<RstResponse> resultResponseCall = NetworkClient.getmInstance(this)
                .getApi().checkusers(String.valueOf(user.getUr_id()), Variables.app_id);
        resultResponseCall.enqueue(new Callback<RstResponse>() {
            @Override
            public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                dialogBox.CloseLoader();
                if (response.body() == null || response.body().getResponse() == null) {
                    dialogBox.ShowDialogBox("Server response unavailable. Please try again.",
                            "error");
                    return;
                }

                // Only "active" opens the main screen; "deactive" shows the blocked message and
                // any other value falls through to the deleted message.
                if ("active".equals(response.body().getResponse())) {
                    Intent intent = new Intent(LoginWithMpinActivity.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK drops this login screen and everything under it, so
                    // Back from the main screen cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else if ("deactive".equals(response.body().getResponse())) {
                    dialogBox.ShowDialogBox("Your Account Blocked By Admin Please Contact", "error");
                } else
                    dialogBox.ShowDialogBox("Your Account Delete By Admin Please Contact", "error");
            }

            @Override
            public void onFailure(Call<RstResponse> call, Throwable t) {
                dialogBox.CloseLoader();
                Log.d("Login", "onFailure: " + t.getMessage());
                dialogBox.ShowDialogBox(
                        "Network issue. Please try again.",
                        "error"
                );
            }
        });
    }

    private void setupBiometric() {
        // Hidden by default and shown only when the user is logged in, biometrics are usable and
        // an MPIN is stored for this user's mobile.
        biometric_box.setVisibility(View.GONE);
        if (!SharedPrefrense.getmInstance(this).isLoggedIn()) return;

        User user = SharedPrefrense.getmInstance(this).getUser();
        // A null mobile is passed on to hasMpinFor rather than returning here, so that call
        // decides whether a stored MPIN exists.
        final String userMobile = user != null ? user.getMobile() : null;
        if (!BiometricMpinStore.canUseBiometric(this)
                || !BiometricMpinStore.hasMpinFor(this, userMobile)) {
            return;
        }

        biometric_box.setVisibility(View.VISIBLE);
        btn_biometric.setOnClickListener(v -> startBiometricLogin(userMobile));
    }

    /**
     * Clears the stored MPIN and hides the option, so later visits fall back to MPIN entry until a
     * manual login saves again.
     */
    private void disableBiometric(String message) {
        BiometricMpinStore.clear(this);
        biometric_box.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void startBiometricLogin(final String userMobile) {
        // The cipher is built before the prompt because BiometricPrompt can only unlock a crypto
        // operation handed to it up front.
        Cipher cipher;
        try {
            cipher = BiometricMpinStore.getDecryptCipher();
        } catch (KeyPermanentlyInvalidatedException e) {
            disableBiometric("Phone ka fingerprint/face badla hai. Ek baar MPIN se login karein.");
            return;
        } catch (Exception e) {
            disableBiometric("Biometric abhi available nahi hai. MPIN se login karein.");
            return;
        }

        BiometricPrompt prompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        // The cipher is usable only through the result's CryptoObject, after the
                        // user has authenticated; without it the prompt simply ends.
                        BiometricPrompt.CryptoObject crypto = result.getCryptoObject();
                        if (crypto == null || crypto.getCipher() == null) return;

                        String savedMpin;
                        try {
                            savedMpin = BiometricMpinStore.decrypt(LoginWithMpinActivity.this,
                                    crypto.getCipher());
                        } catch (Exception e) {
                            disableBiometric("Biometric se login nahi ho paya. MPIN se login karein.");
                            return;
                        }

                        // The flag is set before the request starts, so a later rejection clears
                        // the stale stored MPIN instead of showing the wrong-password message.
                        loginViaBiometric = true;
                        dialogBox.ShowLoader(false, false);
                        GotoAuthenticate(userMobile, savedMpin);
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // Cancels and the negative button are ignored so the user can type the
                        // MPIN, while real errors such as lockout are shown as a short toast.
                        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON
                                || errorCode == BiometricPrompt.ERROR_USER_CANCELED
                                || errorCode == BiometricPrompt.ERROR_CANCELED) return;
                        Toast.makeText(LoginWithMpinActivity.this, errString, Toast.LENGTH_SHORT).show();
                    }
                });

        // BIOMETRIC_STRONG is needed for a prompt bound to a CryptoObject, and without
        // device-credential fallback a negative button text is required.
        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Unlock with Biometric")
                .setSubtitle("Fingerprint ya face se login karein")
                .setNegativeButtonText("MPIN se login")
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build();

        prompt.authenticate(info, new BiometricPrompt.CryptoObject(cipher));
    }

    private void saveMpinForBiometric(String userMobile, String mpinValue) {
        // Nothing is saved for a missing mobile or an empty MPIN, or when the device cannot use
        // biometrics.
        if (userMobile == null || mpinValue == null || mpinValue.isEmpty()) return;
        if (!BiometricMpinStore.canUseBiometric(this)) return;

        try {
            BiometricMpinStore.save(this, userMobile, mpinValue);
        } catch (Exception e) {
            Log.d("Biometric", "MPIN save failed: " + e.getMessage());
        }
    }
}
