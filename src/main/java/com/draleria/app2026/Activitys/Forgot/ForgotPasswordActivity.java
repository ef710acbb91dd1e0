/*
 * Password-recovery screen: it looks up the account for an entered mobile number and opens the
 * phone's SMS composer, addressed to that number and prefilled with the account's user id and
 * password. onCreate starts two requests that fill the admin email and phone helper texts, and
 * sets the email line's visibility from the stored session flag. A button click leads to
 * sendUseridAndPassword, which fetches the user with getUserByMobile and passes the result to
 * sendPassword.
 */
package com.draleria.app2026.Activitys.Forgot;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.Model.AdminInfoModel;
import com.draleria.app2026.Model.RstResponse;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrenseSystem;
import com.google.android.material.button.MaterialButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {

    EditText mobile;
    DialogBox dialogBox;
    SharedPrefrenseSystem sharedPrefrenseSystem;
    MaterialButton btn_forgot_password;
    TextView email_id,mobile_nos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        mobile = (EditText) findViewById(R.id.mobile);
        email_id = (TextView) findViewById(R.id.email_id);
        mobile_nos = (TextView) findViewById(R.id.mobile_nos);
        btn_forgot_password = (MaterialButton) findViewById(R.id.btn_forgot_password);
        // Neither helper request uses dialogBox, so calling them before dialogBox is assigned is
        // fine.
        getAdminEmail(email_id);
        getAdminMobile(mobile_nos);
        dialogBox=new DialogBox(this);

        sharedPrefrenseSystem=new SharedPrefrenseSystem(ForgotPasswordActivity.this);
        // Only the exact value "yes" shows the email line; any other value hides it. getAdminEmail
        // still sets the text in both cases.
        if(sharedPrefrenseSystem.getAllowSection().getNumber_session().equals("yes")){
            email_id.setVisibility(View.VISIBLE);
        }else {
            email_id.setVisibility(View.GONE);
        }

        btn_forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is not trimmed, so only a truly empty field is rejected; "  " is sent
                // as typed.
                String mobiles = mobile.getText().toString();
                if(mobiles.equals("")){
                    mobile.setError("Mobile No. Required !");
                    mobile.requestFocus();
                    mobile.setFocusable(true);
                }else {
                    sendUseridAndPassword(mobiles);
                }
            }
        });
    }

    private void getAdminMobile(TextView mobile_no) {
        // mobile_one first, mobile_two when it is empty, as ForgotMpinActivity does.
        NetworkClient.getmInstance(ForgotPasswordActivity.this).getApi().getAdminInfo(Variables.app_id).enqueue(new Callback<AdminInfoModel>() {
            @Override
            public void onResponse(Call<AdminInfoModel> call, Response<AdminInfoModel> response) {
                // A null body leaves the layout's text in place.
                if (response.body() == null) return;
                String phone = response.body().getMobile_one();
                if (phone == null || phone.trim().isEmpty()) {
                    phone = response.body().getMobile_two();
                }
                if (phone != null && !phone.trim().isEmpty()) {
                    mobile_no.setText(phone.trim());
                }
            }

            @Override
            public void onFailure(Call<AdminInfoModel> call, Throwable t) {

            }
        });
    }

    private void sendUseridAndPassword(String mobiles) {
        // The loader stays up until one of the two callbacks closes it.
        dialogBox.ShowLoader(false,false);
        Call<User> userCall= NetworkClient.getmInstance(ForgotPasswordActivity.this).getApi().getUserByMobile(mobiles, Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                dialogBox.CloseLoader();
                User users=response.body();
                // Retrofit gives a null body for non-2xx replies, so a server error is reported
                // the same way as an unknown number.
                if(users!=null){
                    String userid = users.getUserid();
                    String passwords = users.getPassword();
                    String name = "name";
                    sendPassword(userid, name, passwords,mobiles);
                }else {
                    dialogBox.ShowDialogBox("Sorry Mobile No. Does Not Exist","error");
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                dialogBox.CloseLoader();
                // A network failure shows the same "does not exist" text as a missing account.
                dialogBox.ShowDialogBox("Sorry Mobile No. Does Not Exist","error");
            }
        });
    }

    private void sendPassword(String userid, String name, String passwords,String mobile) {
        // The phone's SMS composer opens addressed to the account's mobile with its user id and
        // password; the user sends it.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobile));
        // "sms_body" prefills the message text, with the password on a second line. Nothing is
        // sent until the user presses send in the SMS app.
        intent.putExtra("sms_body", "User ID: " + userid + "\nPassword: " + passwords);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            dialogBox.ShowDialogBox("No SMS app found on this phone", "error");
        }
    }

    private void getAdminEmail(TextView email_id) {
        Call<RstResponse> responseCall=NetworkClient.getmInstance(ForgotPasswordActivity.this).getApi().getAdminEmail(Variables.app_id);
        responseCall.enqueue(new Callback<RstResponse>() {
            @Override
            public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                if(response.body()==null)return;
                // The text is set without a blank check, so an empty response shows just "Email:
                // ". Visibility is left to onCreate.
                email_id.setText("Email: "+response.body().getResponse());
            }

            @Override
            public void onFailure(Call<RstResponse> call, Throwable t) {

            }
        });
    }
}
