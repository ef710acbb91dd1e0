/*
 * Shows and edits the logged-in user's bank payout details by switching between a read-only
 * display panel and an edit form. On create, the user cached in SharedPrefrense decides which
 * panel is visible, and both panels are filled from it. Saving posts the form fields to the
 * server; on success getUserInfo refetches the user, stores it and reruns setUserProfile, which
 * flips the screen to the display panel. The back arrow, system back and onResume all check the
 * panel state and the saved account number, so an edit form opened over an existing account is
 * closed instead of the activity, and a refresh does not overwrite it.
 */
package com.draleria.app2026.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.Model.Rst.ResultResponseModel;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdBnkDetailsActivity extends BaseActivity {

    /**
     * Edit-form inputs, pre-filled by setUserProfile and read by updateBnkInfo.
     */
    private EditText holder_name,bnk_name,ac_number,fc_code;
    private ImageView btn_back;
    private TextView title;
    private View btnSave;

    /**
     * Last user loaded from SharedPrefrense by setUserProfile; a non-blank getBa() (account
     * number) is what the back and resume checks treat as having a saved bank.
     */
    private User user;
    private SharedPrefrense sharedPrefrense;
    private DialogBox dialogBox;

    private LinearLayout layoutBankDisplay;
    private LinearLayout layoutBankEdit;
    private TextView txtDispHolderName, txtDispBankName, txtDispAcNumber, txtDispIfscCode;
    private TextView btnChangeBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_bnk_details);

        Init();

        dialogBox = new DialogBox(this);

        // The back arrow closes only the edit form, and only when it was opened over the display
        // panel via Change (display GONE) and an account number exists; otherwise it finishes the
        // activity, so a first-time user with no account leaves directly.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ✅ If edit is open and user already has a saved bank account,
                // close edit + show details instead of closing the screen.
                if (layoutBankEdit.getVisibility() == View.VISIBLE
                        && layoutBankDisplay.getVisibility() == View.GONE
                        && user != null && user.getBa() != null && !user.getBa().trim().isEmpty()) {

                    layoutBankEdit.setVisibility(View.GONE);
                    layoutBankDisplay.setVisibility(View.VISIBLE);
                    return;
                }

                finish();
            }
        });
        // The Change view may be absent from the layout, hence the null check; it hides the
        // display panel and reveals the edit form, whose fields already hold the current values.
        if (btnChangeBank != null) {
            btnChangeBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layoutBankDisplay.setVisibility(View.GONE);
                    layoutBankEdit.setVisibility(View.VISIBLE);
                }
            });
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateBnkInfo();
            }
        });
    }
    private void Init(){
        btn_back=findViewById(R.id.btn_back);
        title=findViewById(R.id.title);

        layoutBankDisplay = findViewById(R.id.layout_bank_display);
        txtDispHolderName = findViewById(R.id.txt_disp_holder_name);
        txtDispBankName = findViewById(R.id.txt_disp_bank_name);
        txtDispAcNumber = findViewById(R.id.txt_disp_ac_number);
        txtDispIfscCode = findViewById(R.id.txt_disp_ifsc_code);
        btnChangeBank = findViewById(R.id.btn_change_bank);

        layoutBankEdit = findViewById(R.id.layout_bank_edit);
        holder_name = findViewById(R.id.holder_name);
        ac_number = findViewById(R.id.ac_number);
        bnk_name = findViewById(R.id.bnk_name);
        fc_code = findViewById(R.id.fc_code);

        btnSave=findViewById(R.id.btnSave);

        sharedPrefrense=new SharedPrefrense(this);

        // Must run after every findViewById above so setUserProfile can toggle and fill the views.
        setUserProfile();
    }

    private void setUserProfile() {
        user = sharedPrefrense.getUser();
        if (user == null) {
            return;
        }

        // A blank account number, or the literal text "null" in any case, counts as no saved bank:
        // for example getBa() " null " shows the edit form so details must be added first.
        boolean hasSavedBank = (user.getBa() != null && !user.getBa().trim().isEmpty() && !user.getBa().trim().equalsIgnoreCase("null"));
        if (hasSavedBank) {
            if (layoutBankDisplay != null) {
                layoutBankDisplay.setVisibility(View.VISIBLE);
            }
            if (layoutBankEdit != null) {
                layoutBankEdit.setVisibility(View.GONE);
            }
            // Missing display values fall back to "---".
            if (txtDispHolderName != null) txtDispHolderName.setText(user.getHn() != null ? user.getHn() : "---");
            if (txtDispBankName != null) txtDispBankName.setText(user.getBn() != null ? user.getBn() : "---");
            if (txtDispAcNumber != null) txtDispAcNumber.setText(user.getBa() != null ? user.getBa() : "---");
            if (txtDispIfscCode != null) txtDispIfscCode.setText(user.getIc() != null ? user.getIc() : "---");
        } else {
            if (layoutBankDisplay != null) {
                layoutBankDisplay.setVisibility(View.GONE);
            }
            if (layoutBankEdit != null) {
                layoutBankEdit.setVisibility(View.VISIBLE);
            }
        }

        // Edit fields are filled in both branches so the form shows current values when Change is
        // tapped; a null value leaves the field's existing text in place.
        if (holder_name != null && user.getHn() != null) holder_name.setText(user.getHn());
        if (ac_number != null && user.getBa() != null) ac_number.setText(user.getBa());
        if (bnk_name != null && user.getBn() != null) bnk_name.setText(user.getBn());
        if (fc_code != null && user.getIc() != null) fc_code.setText(user.getIc());
    }

    public void updateBnkInfo(){
        // Fields are checked in the order holder name, bank name, account number, IFSC, and only
        // the first blank one is reported; whitespace-only input counts as blank.
        if(holder_name.getText().toString().trim().isEmpty()){
            Toast.makeText(this, "Please enter account holder name", Toast.LENGTH_SHORT).show();
            return;
        } else if(bnk_name.getText().toString().trim().isEmpty()){
            Toast.makeText(this, "Please enter bank name", Toast.LENGTH_SHORT).show();
            return;
        } else if(ac_number.getText().toString().trim().isEmpty()){
            Toast.makeText(this, "Please enter account number", Toast.LENGTH_SHORT).show();
            return;
        } else if(fc_code.getText().toString().trim().isEmpty()){
            Toast.makeText(this, "Please enter IFSC code", Toast.LENGTH_SHORT).show();
            return;
        }
        dialogBox.ShowLoader(false,false);
        // Ubndt takes user id, bank name, IFSC, account number, holder name, app id in that order;
        // every text value is trimmed before sending.
        Call<ResultResponseModel> responseModelCall= NetworkClient.getmInstance(this).getApi().Ubndt(user.getUr_id(),bnk_name.getText().toString().trim(),fc_code.getText().toString().trim(),ac_number.getText().toString().trim(),holder_name.getText().toString().trim(),Variables.app_id);
        responseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                // Only a body whose code equals "success" ignoring case counts as saved, and that
                // triggers a refetch so the stored user and both panels reflect the new account; a
                // missing body shows a fixed error text instead of a server message.
                if(response.body() != null && "success".equalsIgnoreCase(response.body().getCode())){
                    getUserInfo();
                    dialogBox.ShowDialogBox(response.body().getMessage(),"success");
                } else {
                    String message = (response.body() != null) ? response.body().getMessage() : "Failed to update bank details";
                    dialogBox.ShowDialogBox(message,"error");
                }
            }

            @Override
            public void onFailure(Call<ResultResponseModel> call, Throwable t) {
                dialogBox.CloseLoader();
                // A network failure shows the throwable's message as a toast; both callbacks close
                // the loader first.
                Toast.makeText(AdBnkDetailsActivity.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }
    public void getUserInfo(){
        // A refetch needs the cached user's userid; without it nothing is requested.
        if (user == null || TextUtils.isEmpty(user.getUserid())) {
            return;
        }
        Call<User> userCall=NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(),Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                User u=response.body();
                if (u != null) {
                    // A non-null server user replaces the stored copy, then setUserProfile
                    // re-reads it so the user field and both panels update together; failures are
                    // ignored, leaving the cached data on screen.
                    sharedPrefrense.SaveUser(u);
                    setUserProfile();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });
    }

    /**
     * System back mirrors the back arrow but does not require the display panel to be hidden, so
     * back from the edit form over a saved account returns to the display panel instead of
     * leaving.
     */
    @Override
    public void onBackPressed() {
        // ✅ If edit view is open and user has saved bank account details,
        // close edit and show details instead of navigating back.
        if (layoutBankEdit != null && layoutBankEdit.getVisibility() == View.VISIBLE
                && layoutBankDisplay != null && user != null
                && user.getBa() != null && !user.getBa().trim().isEmpty()) {
            layoutBankEdit.setVisibility(View.GONE);
            layoutBankDisplay.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the edit form is open over a saved account, the refresh is skipped because
        // setUserProfile would switch back to the display panel and overwrite the typed text; in
        // every other case the user is refetched.
        if (layoutBankEdit != null && layoutBankEdit.getVisibility() == View.VISIBLE
                && user != null && user.getBa() != null && !user.getBa().trim().isEmpty()) {
            return;
        }
        getUserInfo();
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        if (intent == null) return;
        String forWhere = intent.getStringExtra("forWhere");
        // Only broadcasts whose forWhere extra is "balance" trigger a refetch; others are ignored.
        if ("balance".equals(forWhere)) {
            getUserInfo();
        }
    }

}
