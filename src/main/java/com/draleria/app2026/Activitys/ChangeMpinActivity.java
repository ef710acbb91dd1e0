/*
 * Lets the user change a 4-character MPIN after proving both an OTP and the old MPIN. requestOTP
 * generates a 4-digit code on the device, keeps it in otp and asks the server to send it to the
 * user's mobile. On Save, the typed OTP is compared with that field, and the typed old MPIN with
 * olds_mpin, which setUserProfile copies from the user refetched by getUserInfo. Only when every
 * check passes does changeMPIN send the new value; success updates olds_mpin, clears
 * BiometricMpinStore and refetches the user. getUserInfo runs on init, on resume and on "balance"
 * broadcasts.
 */
package com.draleria.app2026.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.Model.RstResponse;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.BiometricMpinStore;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.google.android.material.button.MaterialButton;

import java.security.SecureRandom;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeMpinActivity extends BaseActivity {

    ImageView btn_back;
    TextView title,pointView;
    TextView btn_request_otp;
    EditText otp_tv,old_mpin,new_mpin,confirm_mpin;
    MaterialButton btnSave;
    User user;
    SharedPrefrense sharedPrefrense;
    /**
     * otp holds the most recently generated code; olds_mpin stays empty until a user fetch
     * succeeds, and while it is empty every old-MPIN entry is rejected.
     */
    String otp="",olds_mpin="";
    DialogBox dialogBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mpin);

        Init();
        dialogBox=new DialogBox(ChangeMpinActivity.this);
        String titles=getIntent().getStringExtra("title");
        title.setText(titles);
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setSelected(true);
        // A code is generated here as well, so otp is never null; each requestOTP replaces it, so
        // only the latest code sent can match.
        otp=getOtp();

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_request_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestOTP();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               String OTP=otp_tv.getText().toString().trim();
               String OLD_MPIN=old_mpin.getText().toString().trim();
               String NEW_MPIN=new_mpin.getText().toString().trim();
               String CONFIRM_MPIN=confirm_mpin.getText().toString().trim();

               // Checks run in a fixed order and stop at the first failure, marking that field
               // with an error and focusing it: OTP present, OTP equal to otp, old MPIN present
               // and equal to olds_mpin, new MPIN present and exactly 4 characters, confirmation
               // present and equal to the new MPIN.
               if(OTP.isEmpty()){
                   otp_tv.setError("OTP Required !");
                   otp_tv.requestFocus();
                   otp_tv.setFocusable(true);
               } else if (!(otp != null && OTP.equals(otp))) {
                   otp_tv.setError("Invalid OTP !");
                   otp_tv.requestFocus();
                   otp_tv.setFocusable(true);
               } else if (OLD_MPIN.isEmpty()) {
                   old_mpin.setError("OLD MPIN Required !");
                   old_mpin.requestFocus();
                   old_mpin.setFocusable(true);
               } else if(olds_mpin==null || olds_mpin.isEmpty() || !OLD_MPIN.equals(olds_mpin)){
                   old_mpin.setError("OLD MPIN Not Match !");
                   old_mpin.requestFocus();
                   old_mpin.setFocusable(true);
               } else if (NEW_MPIN.isEmpty()) {
                   new_mpin.setError("NEW MPIN Required !");
                   new_mpin.requestFocus();
                   new_mpin.setFocusable(true);
               } else if (NEW_MPIN.length()!=4) {
                   new_mpin.setError("MPIN must be 4 digits !");
                   new_mpin.requestFocus();
                   new_mpin.setFocusable(true);
               } else if (CONFIRM_MPIN.isEmpty()) {
                   confirm_mpin.setError("CONFIRM MPIN Required !");
                   confirm_mpin.requestFocus();
                   confirm_mpin.setFocusable(true);
               } else if(!CONFIRM_MPIN.equals(NEW_MPIN)){
                   confirm_mpin.setError("New mpin and confirm mpin not match !");
                   confirm_mpin.requestFocus();
                   confirm_mpin.setFocusable(true);
               }else {
                   changeMPIN();
               }
            }
        });

    }
    private void Init(){
        btn_back=findViewById(R.id.btn_back);
        title=findViewById(R.id.title);
        pointView=findViewById(R.id.points_value);
        btn_request_otp=findViewById(R.id.btn_request_otp);
        otp_tv=findViewById(R.id.otp_tv);
        old_mpin=findViewById(R.id.old_mpin);
        new_mpin=findViewById(R.id.new_mpin);
        confirm_mpin=findViewById(R.id.confirm_mpin);
        btnSave=findViewById(R.id.btnSave);
        sharedPrefrense=new SharedPrefrense(this);
        // The cached user is loaded at once so requestOTP and changeMPIN have a user before the
        // network refresh returns.
        user=sharedPrefrense.getUser();
        getUserInfo();
    }

    private void setUserProfile(){
        user=sharedPrefrense.getUser();
        if (user == null) {
            return;
        }

        try {
            float points=0f;
            // Points text is parsed as a float: "250" shows "250.0", and an empty or null value
            // shows "0.0"; text that fails to parse leaves the view unchanged.
            if (user.getPnt() != null && !user.getPnt().isEmpty()) {
                points = Float.parseFloat(user.getPnt());
            }
            if (pointView != null) {
                pointView.setText(points + "");
            }
        } catch (NumberFormatException ignored) {
        }
        // Sits outside the try, so the expected old MPIN is still updated when points parsing
        // fails.
        olds_mpin=user.getMpin();
    }

    public String getOtp() {
        SecureRandom random = new SecureRandom();
        // nextInt(10000) yields 0 to 9999 and %04d left-pads it, so 42 becomes "0042" and the code
        // is always four digits; Locale.US keeps the digits ASCII.
        int otpInt = random.nextInt(10000);
        return String.format(Locale.US, "%04d", otpInt);
    }

    public void requestOTP() {
        if (user == null || user.getMobile() == null) {
            Toast.makeText(this, "User session missing.", Toast.LENGTH_SHORT).show();
            return;
        }
        dialogBox.ShowLoader(false,false);
        otp=getOtp();
        Call<RstResponse> responseCall=NetworkClient.getmInstance(this).getApi().sendOTP(otp,user.getMobile(),Variables.app_id);
        responseCall.enqueue(new Callback<RstResponse>() {
            @Override
            public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                dialogBox.CloseLoader();
                // A null body just closes the loader with no message; "success" must match
                // exactly, case included.
                if(response.body()==null){
                    return;
                }
                if("success".equals(response.body().getResponse())){
                    Toast.makeText(ChangeMpinActivity.this, "OTP Successful Send !", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(ChangeMpinActivity.this, "Failed to send OTP !", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RstResponse> call, Throwable t) {
                dialogBox.CloseLoader();
                Toast.makeText(ChangeMpinActivity.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void changeMPIN() {
        if (user == null || user.getUr_id() == null) {
            Toast.makeText(this, "User session missing.", Toast.LENGTH_SHORT).show();
            return;
        }
        dialogBox.ShowLoader(false,false);
        // The new MPIN is captured before the call so the callback stores the value that was
        // actually sent, even if the field is edited meanwhile.
        String updatedMpin = new_mpin.getText().toString().trim();
        Call<RstResponse> responseCall = NetworkClient.getmInstance(this).getApi().updateMpin(user.getUr_id(), updatedMpin, Variables.app_id);
        responseCall.enqueue(new Callback<RstResponse>() {
            @Override
            public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                dialogBox.CloseLoader();
                if (response.body() == null) {
                    return;
                }
                if ("success".equals(response.body().getResponse())) {
                    // Updating olds_mpin at once lets a second change in the same session be
                    // validated against the new MPIN before the refetch lands.
                    olds_mpin = updatedMpin;
                    // Cleared after each successful change so no biometric entry set up under the
                    // previous MPIN remains.
                    BiometricMpinStore.clear(ChangeMpinActivity.this);
                    getUserInfo();
                    dialogBox.ShowDialogBox("MPIN Successful Changed !", "success");
                } else {
                    dialogBox.ShowDialogBox("MPIN Change Failed  !", "error");
                }
            }

            @Override
            public void onFailure(Call<RstResponse> call, Throwable t) {
                dialogBox.CloseLoader();
                Toast.makeText(ChangeMpinActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    public void getUserInfo() {
        // Reads the user fresh from storage rather than the field and needs a userid to fetch;
        // failures are ignored, so the cached profile stays.
        final User current = sharedPrefrense.getUser();
        if (current == null || current.getUserid() == null) {
            return;
        }
        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(current.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.body() == null) {
                    return;
                }
                User u = response.body();
                sharedPrefrense.SaveUser(u);
                setUserProfile();
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so returning to the screen refreshes the points and the expected
        // old MPIN.
        getUserInfo();
        super.onResume();

    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        if (intent == null) return;
        intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");
        // Only a forWhere extra of "balance" triggers a refresh.
        if ("balance".equals(forWhere)) {
            getUserInfo();
        }
    }
}
