package com.draleria.app2026.Activitys.Forgot;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draleria.app2026.Api.NetworkClient;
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
        getAdminEmail(email_id);
        getAdminMobile(mobile_nos);
        dialogBox=new DialogBox(this);

        sharedPrefrenseSystem=new SharedPrefrenseSystem(ForgotPasswordActivity.this);
        if(sharedPrefrenseSystem.getAllowSection().getNumber_session().equals("yes")){
            email_id.setVisibility(View.VISIBLE);
        }else {
            email_id.setVisibility(View.GONE);
        }

        btn_forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    }

    private void sendUseridAndPassword(String mobiles) {
        dialogBox.ShowLoader(false,false);
        Call<User> userCall= NetworkClient.getmInstance(ForgotPasswordActivity.this).getApi().getUserByMobile(mobiles, Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                dialogBox.CloseLoader();
                if(response.body()==null)return;
                User users=response.body();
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
                dialogBox.ShowDialogBox("Sorry Mobile No. Does Not Exist","error");
            }
        });
    }

    private void sendPassword(String userid, String name, String passwords,String mobile) {
    }

    private void getAdminEmail(TextView email_id) {
        Call<RstResponse> responseCall=NetworkClient.getmInstance(ForgotPasswordActivity.this).getApi().getAdminEmail(Variables.app_id);
        responseCall.enqueue(new Callback<RstResponse>() {
            @Override
            public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                if(response.body()==null)return;
                email_id.setText("Email: "+response.body().getResponse());
            }

            @Override
            public void onFailure(Call<RstResponse> call, Throwable t) {

            }
        });
    }
}
