/*
 * Lets the user ask to withdraw part of their balance and reach the admin by phone or WhatsApp. On
 * creation it starts three asynchronous requests: whether withdrawals are open, the minimum
 * withdraw amount and the admin numbers. Their results land in fields that the click handlers read
 * later, so a tap before they arrive sees the defaults: requests off, a minimum of 100 and no
 * numbers. The withdraw dialog checks the typed amount against the minimum and the cached balance,
 * then submits it. On success the user is fetched again, saved and the balance is redrawn;
 * onResume and a "balance" broadcast also trigger that refresh.
 */
package com.draleria.app2026.Activitys.Wlt;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.Model.AdminInfoModel;
import com.draleria.app2026.Model.PntModel;
import com.draleria.app2026.Model.Rst.ResultResponseModel;
import com.draleria.app2026.Model.RstResponse;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;

import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WdrFndsActivity extends BaseActivity {

    TextView title,point,contact_info;
    ImageView btn_back;
    CardView btn_wdr_fnd;
    /**
     * Starts empty, so the withdraw button shows the "off" message until getWdrInfo stores a
     * server value.
     */
    String wdr_request_info = "";
    SharedPrefrense sharedPrefrense;

    User user;
    DialogBox dialogBox;
    /**
     * The two numbers below stay null until getAdminMobile gets a body, and wdr_point stays null
     * until getPointData does.
     */
    String whatsapp_nos;
    String mobile_nos;
    String wdr_point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdr_fnd);
        // Must run before the listeners are attached, because it binds the views they use; it also
        // loads the cached user into the user field.
        Init();

        dialogBox = new DialogBox(this);
        getWdrInfo();
        getPointData();
        getAdminMobile();

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_wdr_fnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact, case-sensitive "yes" opens the dialog; any other value, or a
                // response not yet received, falls to the else branch.
                if ("yes".equals(wdr_request_info)) {
                    final Dialog dialog = new Dialog(WdrFndsActivity.this, R.style.AlertDialogTheme);
                    dialog.setContentView(R.layout.wdr_dialog);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    RelativeLayout btnSubmit = dialog.findViewById(R.id.btn_submit);
                    RelativeLayout btnClose = dialog.findViewById(R.id.btn_cancel);
                    EditText wdr_amt = dialog.findViewById(R.id.wdr_amt);

                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String enteredAmt = wdr_amt.getText().toString().trim();
                            if (enteredAmt.isEmpty()) {
                                wdr_amt.setError("Amount Required !");
                                return;
                            }

                            // The fallback of 100 applies when wdr_point is unloaded, empty or
                            // unparsable; it is parsed as a double and truncated, so "150.75"
                            // gives 150.
                            int minPoint = 100;
                            try {
                                if (wdr_point != null && !wdr_point.isEmpty()) {
                                    minPoint = (int) Double.parseDouble(wdr_point);
                                }
                            } catch (Exception ignored) {
                            }

                            double currentBalance = 0d;
                            try {
                                if (user != null && user.getPnt() != null) {
                                    // The stored balance may carry a rupee sign, which is
                                    // stripped: "₹250.5" gives 250.5. If parsing fails the balance
                                    // stays 0, so any amount that passes the minimum is then
                                    // reported as insufficient.
                                    currentBalance = Double.parseDouble(user.getPnt().trim().replace("\u20B9", "").trim());
                                }
                            } catch (Exception ignored) {
                            }

                            double amtVal;
                            try {
                                amtVal = Double.parseDouble(enteredAmt);
                            } catch (Exception ex) {
                                wdr_amt.setError("Invalid Amount !");
                                return;
                            }

                            // The minimum is checked before the balance. With a minimum of 100 and
                            // a balance of 250: 50 gives the minimum error, 300 gives
                            // "Insufficient Balance..", and 200 is submitted. The typed text is
                            // sent, not the parsed number.
                            if (amtVal < minPoint) {
                                wdr_amt.setError("Minimum " + minPoint + " Accepted !");
                            } else if (amtVal > currentBalance) {
                                dialogBox.ShowDialogBox("Insufficient Balance..", "error");
                            } else {
                                updateWdrRequest(enteredAmt);
                                // The dialog closes as soon as the request is queued; the result
                                // is shown later by updateWdrRequest's own dialog.
                                dialog.dismiss();
                            }
                        }
                    });

                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                } else {
                    // The same message appears while the open/closed status is still loading or
                    // after its request failed.
                    dialogBox.ShowDialogBox("Withdraw Request Off Please Contact", "error");
                }
            }
        });


        contact_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactDialog();
            }
        });
    }

    private void Init() {
        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);
        btn_wdr_fnd = findViewById(R.id.btn_wdr_fnd);
        point = findViewById(R.id.point);
        contact_info = findViewById(R.id.contact_info);
        sharedPrefrense = new SharedPrefrense(this);

        setUserProfile();
    }

    public void showContactDialog() {

        Dialog sDialog = new Dialog(this, R.style.AlertDialogTheme);
        sDialog.setContentView(R.layout.contact_dialog);
        // Cannot be cancelled by back or an outside tap, so only the close, call or WhatsApp
        // buttons dismiss it.
        sDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        sDialog.setCancelable(false);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();

        ImageView btnClose = sDialog.findViewById(R.id.btnClose);
        LinearLayout btn_call = sDialog.findViewById(R.id.btn_call);
        LinearLayout btn_whatsapp = sDialog.findViewById(R.id.btn_whatsapp);

        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoForCall();
                sDialog.dismiss();
            }
        });

        btn_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoForWhatsapp();
                sDialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sDialog.dismiss();
            }
        });
    }


    public void gotoForCall() {
        // If the number has not loaded, this opens the dialer with an empty "tel:" URI;
        // ACTION_DIAL only fills the dialer and does not place the call.
        String url = mobile_nos != null ? mobile_nos.trim() : "";
        Intent surf = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url));
        startActivity(surf);
    }

    public void gotoForWhatsapp() {

        try {
            PackageManager packageManager = getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);
            String phone = whatsapp_nos!= null? whatsapp_nos.trim() : "";
            // Only the greeting is URL-encoded; the phone number is inserted as stored, apart from
            // trimming.
            String url = "https://api.whatsapp.com/send?phone=" + phone + "&text=" + URLEncoder.encode("Hello Admin..", "UTF-8");
            i.setPackage("com.whatsapp");
            i.setData(Uri.parse(url));
            // Targets the WhatsApp package first; if nothing there handles the intent, the same
            // link goes to any app that can view it. Exceptions such as no handler at all are only
            // printed.
            if (i.resolveActivity(packageManager) != null) {
                startActivity(i);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUserProfile() {
        // Replaces the user field that the withdraw checks, getUserInfo and updateWdrRequest read.
        user = sharedPrefrense.getUser();

        if (point != null) {
            if (user != null && user.getPnt() != null && !user.getPnt().isEmpty()) {
                String p = user.getPnt().trim();
                // The rupee sign is added only when missing: "250" shows as "₹250" and "₹250" is
                // unchanged. A missing or empty balance shows "₹0.0".
                if (!p.startsWith("\u20B9")) {
                    p = "\u20B9" + p;
                }
                point.setText(p);
            } else {
                point.setText("\u20B90.0");
            }
        }

    }
    private void getAdminMobile() {
        // Runs from both onCreate and onResume, so it is requested twice on first start. The first
        // number feeds WhatsApp and the label, the second feeds the dialer.
        Call<AdminInfoModel> adminInfoModelCall = NetworkClient.getmInstance(this).getApi().getAdminInfo(Variables.app_id);
        adminInfoModelCall.enqueue(new Callback<AdminInfoModel>() {
            @Override
            public void onResponse(Call<AdminInfoModel> call, Response<AdminInfoModel> response) {
                AdminInfoModel adminInfoModel = response.body();
                // A null body or a failure leaves the previous numbers in place.
                if (adminInfoModel != null) {
                    whatsapp_nos = adminInfoModel.getMobile_one();
                    mobile_nos = adminInfoModel.getMobile_two();
                    if (contact_info != null && whatsapp_nos != null) {
                        contact_info.setText(whatsapp_nos);
                    }
                }
            }

            @Override
            public void onFailure(Call<AdminInfoModel> call, Throwable t) {

            }
        });
    }

    /**
     * Silently does nothing without a cached user id. On success it saves the fresh user and calls
     * setUserProfile, which reads it back into the user field and redraws the balance.
     */
    public void getUserInfo() {
        if (user != null && user.getUserid() != null) {
            Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(),Variables.app_id);
            userCall.enqueue(new Callback<User>() {
                @Override
                public void onResponse(Call<User> call, Response<User> response) {
                    User user1 = response.body();
                    if (user1 != null) {
                        sharedPrefrense.SaveUser(user1);
                        setUserProfile();
                    }
                }

                @Override
                public void onFailure(Call<User> call, Throwable t) {

                }
            });
        }
    }

    public void getWdrInfo() {
        // On failure the message is toasted and wdr_request_info keeps its old value.
        Call<RstResponse> rstResponseCall = NetworkClient.getmInstance(this).getApi().getWdrRequest(Variables.app_id);
        rstResponseCall.enqueue(new Callback<RstResponse>() {
            @Override
            public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                if (response.body() != null) {
                    wdr_request_info = response.body().getResponse();
                }
            }

            @Override
            public void onFailure(Call<RstResponse> call, Throwable t) {
                Toast.makeText(WdrFndsActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void updateWdrRequest(String amts) {
        // Withdrawals are keyed by getUr_id, a different field from the getUserid used by
        // getUserInfo.
        if (user == null || user.getUr_id() == null) {
            Toast.makeText(this, "User session missing.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both callback paths close this loader before showing anything else.
        dialogBox.ShowLoader(false,false);
        Call<ResultResponseModel> resultResponseModelCall = NetworkClient.getmInstance(this).getApi().saveWrd(user.getUr_id(), amts,Variables.app_id);
        resultResponseModelCall.enqueue(new Callback<ResultResponseModel>() {
            @Override
            public void onResponse(Call<ResultResponseModel> call, Response<ResultResponseModel> response) {
                dialogBox.CloseLoader();
                if (response.body() == null) {
                    dialogBox.ShowDialogBox("Server response unavailable.", "error");
                    return;
                }
                // Only the exact code "success" counts as accepted; the balance is then refreshed
                // from the server rather than reduced locally.
                if ("success".equals(response.body().getCode())) {
                    dialogBox.ShowDialogBox(response.body().getMessage(), "success");
                    getUserInfo();
                } else {
                    dialogBox.ShowDialogBox(response.body().getMessage(), "error");
                }
            }

            @Override
            public void onFailure(Call<ResultResponseModel> call, Throwable t) {
                dialogBox.CloseLoader();
                Toast.makeText(WdrFndsActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getPointData() {
        Call<PntModel> pointModelCall = NetworkClient.getmInstance(this).getApi().getPointManagement(Variables.app_id);
        pointModelCall.enqueue(new Callback<PntModel>() {
            @Override
            public void onResponse(Call<PntModel> call, Response<PntModel> response) {
                PntModel pntModel = response.body();
                if (pntModel != null) {
                    // This string becomes the minimum that the withdraw dialog parses, with 100
                    // used until it arrives.
                    wdr_point = pntModel.getWp();
                }
            }
            @Override
            public void onFailure(Call<PntModel> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");

        // Only broadcasts whose "forWhere" is "balance" refresh the user; other broadcasts are
        // ignored.
        if ("balance".equals(forWhere)) {
            getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the balance and contacts each time the screen returns to the foreground, for
        // example after a dialer or WhatsApp hand-off.
        getUserInfo();
        getAdminMobile();
        super.onResume();
    }

}
