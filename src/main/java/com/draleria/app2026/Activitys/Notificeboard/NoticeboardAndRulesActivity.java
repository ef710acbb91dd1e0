/*
 * Shows the admin's notice and the starline and jackpot terms as HTML in three web views, and lets
 * the user message the admin. Two calls keyed by the app id start together in onCreate: one
 * fetches the rules text behind a loader, the other fetches the admin's phone numbers. The phone
 * is kept in adminPhone for the contact tap, which does nothing until that call has filled it in.
 */
package com.draleria.app2026.Activitys.Notificeboard;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.Model.AdminInfoModel;
import com.draleria.app2026.Model.NoticeboardRules;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;

import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeboardAndRulesActivity extends BaseActivity {

    ImageView btn_back;
    WebView jackpot_information, notice_information, starline_information;
    TextView contact_info;
    DialogBox dialogBox;
    SharedPrefrense sharedPrefrense;
    User user;
    /**
     * Starts empty so that a tap on the contact text before the admin call answers (or after it
     * fails) returns without launching anything.
     */
    String adminPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticeboard_and_rules);

        Init();


        dialogBox = new DialogBox(this);


        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        contact_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAdminWhatsApp();
            }
        });

        // A plain WebViewClient keeps link taps inside these views rather than handing them to
        // another app. JavaScript is on so that the scripts in the server's HTML can run.
        jackpot_information.getSettings().setJavaScriptEnabled(true);
        jackpot_information.setWebViewClient(new WebViewClient());
        notice_information.getSettings().setJavaScriptEnabled(true);
        notice_information.setWebViewClient(new WebViewClient());
        starline_information.getSettings().setJavaScriptEnabled(true);
        starline_information.setWebViewClient(new WebViewClient());
        // Both requests run at once and their callbacks can arrive in either order. Only the rules
        // request shows the loader.
        getAdminMobile();
        getNoticeBoardRules();
    }

    private void Init() {
        btn_back = findViewById(R.id.btn_back);
        notice_information = findViewById(R.id.notice_information);
        starline_information = findViewById(R.id.starline_information);
        jackpot_information = findViewById(R.id.jackpot_information);
        contact_info = findViewById(R.id.contact_info);

        sharedPrefrense = new SharedPrefrense(this);
        user = sharedPrefrense.getUser();

    }

    /**
     * Picks the first non-blank of the two admin numbers, shows it in contact_info and stores it
     * trimmed for openAdminWhatsApp. On failure the label and adminPhone are left unchanged.
     */
    private void getAdminMobile() {
        NetworkClient.getmInstance(this).getApi().getAdminInfo(Variables.app_id).enqueue(new Callback<AdminInfoModel>() {
            @Override
            public void onResponse(Call<AdminInfoModel> call, Response<AdminInfoModel> response) {
                if (response.body() == null || contact_info == null) {
                    return;
                }
                AdminInfoModel adminInfoModel = response.body();
                String phone = adminInfoModel.getMobile_one();
                // Falls back to the second number when the first is null or only spaces. With
                // mobile_one "  " and mobile_two " 98765 ", the stored phone is "98765".
                if (phone == null || phone.trim().isEmpty()) {
                    phone = adminInfoModel.getMobile_two();
                }
                if (phone == null || phone.trim().isEmpty()) {
                    contact_info.setText("");
                } else {
                    adminPhone = phone.trim();
                    contact_info.setText(adminPhone);
                }
            }

            @Override
            public void onFailure(Call<AdminInfoModel> call, Throwable t) {
            }
        });
    }

    private void openAdminWhatsApp() {
        // Guards against a tap before any number has arrived.
        if (adminPhone == null || adminPhone.trim().isEmpty()) {
            return;
        }
        try {
            PackageManager packageManager = getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);

            // Only the greeting is URL-encoded. The phone goes in as received after trimming. An
            // encoding exception from URLEncoder is caught below.
            String url = "https://api.whatsapp.com/send?phone=" + adminPhone.trim() + "&text=" + URLEncoder.encode("Hello Admin..", "UTF-8");
            i.setPackage("com.whatsapp");
            i.setData(Uri.parse(url));
            // Tries the app-specific intent first. If that package is not installed, a generic
            // view of the same URL lets any handler, such as a browser, open it.
            if (i.resolveActivity(packageManager) != null) {
                startActivity(i);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }

        } catch (Exception e) {
            // Also catches an ActivityNotFoundException if nothing can view the URL, so the tap
            // fails quietly.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onBroadcastReceived(Intent data) {

    }


    public void getNoticeBoardRules() {

        // Shown before the call, and each callback path closes it, including an empty body.
        dialogBox.ShowLoader(false, false);
        Call<NoticeboardRules> noticeboardRulesCall = NetworkClient.getmInstance(this).getApi().getNoticeBoardRules(Variables.app_id);
        noticeboardRulesCall.enqueue(new Callback<NoticeboardRules>() {
            @Override
            public void onResponse(Call<NoticeboardRules> call, Response<NoticeboardRules> response) {

                dialogBox.CloseLoader();
                if (response.body() == null) {
                    return;
                }

                NoticeboardRules noticeboardRules = response.body();

                // A null field becomes an empty string, so that view loads a blank page instead of
                // receiving null.
                String notice = noticeboardRules.getNotice() != null ? noticeboardRules.getNotice() : "";
                String starlineTermCon = noticeboardRules.getStarline_term_condition() != null ? noticeboardRules.getStarline_term_condition() : "";
                String jackpotTermCon = noticeboardRules.getJackpot_term_condition() != null ? noticeboardRules.getJackpot_term_condition() : "";

                // A null base URL loads the HTML with no origin, so relative links or images in it
                // have nothing to resolve against.
                notice_information.loadDataWithBaseURL(null, notice, "text/html", "UTF-8", null);
                starline_information.loadDataWithBaseURL(null, starlineTermCon, "text/html", "UTF-8", null);
                jackpot_information.loadDataWithBaseURL(null, jackpotTermCon, "text/html", "UTF-8", null);

            }

            @Override
            public void onFailure(Call<NoticeboardRules> call, Throwable t) {

                dialogBox.CloseLoader();
            }
        });
    }
}
