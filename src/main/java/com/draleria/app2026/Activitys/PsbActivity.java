/*
 * Shows the signed-in user's passbook entries in a list and offers a help dialog for reaching an
 * admin by phone or WhatsApp. onCreate builds the loader, and then Init binds the views, reads the
 * stored user and starts the first passbook request. A swipe repeats that request, and a separate
 * request fills the admin numbers that the help dialog later reads. Both are asynchronous Retrofit
 * calls whose callbacks update the shared fields and views. The screen opens in landscape, can be
 * toggled to portrait, and asks for portrait again on both exit paths shown here.
 */
package com.draleria.app2026.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draleria.app2026.Adapter.Psb.PsbAdapter;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.Model.AdminInfoModel;
import com.draleria.app2026.Model.Psb.PassbookModel;
import com.draleria.app2026.Model.Psb.PassbookResponse;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PsbActivity extends BaseActivity {
    ImageView btn_back, btn_view;
    TextView btn_help, title;
    SharedPrefrense sharedPrefrense;
    User user;
    List<PassbookModel> passbookModelList;
    PsbAdapter psbAdapter;
    RecyclerView psb_recyclerview;
    DialogBox dialogBox;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout not_found;
    /**
     * True while the view toggle has switched the screen to portrait; it starts false because
     * onCreate requests landscape.
     */
    boolean isPt = false;
    /**
     * Empty until getAdminContactInfo succeeds, and the dialog buttons treat empty as not
     * available, so a tap before the reply arrives or after a failed request only shows a toast.
     */
    String adminMobile = "";
    String adminWhatsapp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sensor variant allows either landscape direction, so the device can still flip
        // between the two landscape sides.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        setContentView(R.layout.activity_psb);
        // The loader must exist before Init runs, because Init calls getPassbookInfo, which shows
        // it.
        dialogBox = new DialogBox(this);
        Init();

        // The caller may pass a title extra; a null or empty extra falls back to the default text.
        String titleName = getIntent().getStringExtra("title");
        if (titleName != null && !titleName.isEmpty()) {
            title.setText(titleName);
        } else {
            title.setText("Passbook");
        }

        // Marquee scrolling only runs on a selected TextView, which is why setSelected(true)
        // follows.
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setSelected(true);

        psb_recyclerview.setLayoutManager(new LinearLayoutManager(PsbActivity.this));

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Portrait is requested before finishing so that leaving this screen puts the
                // device back in portrait; onBackPressed does the same for the system back key.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                finish();
            }
        });

        btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between sensor landscape and portrait and records the new state in isPt,
                // so the next tap reverses it.
                if (isPt) {
                    isPt = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    isPt = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

        // The help button and the swipe layout are null-checked, so a layout without them still
        // works; their listeners are then simply not attached.
        if (btn_help != null) {
            btn_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showContactDialog();
                }
            });
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull re-runs the whole request, and getPassbookInfo sees the swipe spinner
                    // already active and skips its own dialog loader.
                    getPassbookInfo();
                }
            });
        }

        // Fetched once per creation, so the help dialog uses whatever numbers have arrived by the
        // time it is tapped.
        getAdminContactInfo();
    }

    /**
     * The user is loaded before the first request because getPassbookInfo needs it to build the
     * call.
     */
    private void Init(){
        btn_back = findViewById(R.id.btn_back);
        btn_view = findViewById(R.id.btn_view);
        title = findViewById(R.id.title);
        btn_help = findViewById(R.id.btn_help);
        psb_recyclerview = findViewById(R.id.psb_recyclerview);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        not_found = findViewById(R.id.not_found);

        sharedPrefrense = new SharedPrefrense(this);
        passbookModelList = new ArrayList<>();
        setUserProfile();
        getPassbookInfo();
    }

    public void getPassbookInfo() {
        // The dialog loader is only for loads that did not come from a swipe, so that two progress
        // indicators never show together. If the swipe layout is missing, no loader is shown at
        // all.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            dialogBox.ShowLoader(false, false);
        }

        // Without a stored user id no request is made, and the else branch only clears both
        // indicators, leaving the list as it was.
        if (user != null && user.getUr_id() != null) {
            Call<PassbookResponse> passbookResponseCall = NetworkClient.getmInstance(PsbActivity.this)
                    .getApi()
                    .getPassbook(
                            user.getUr_id(),
                            Variables.app_id
                    );

            passbookResponseCall.enqueue(new Callback<PassbookResponse>() {
                @Override
                public void onResponse(Call<PassbookResponse> call, Response<PassbookResponse> response) {
                    if (dialogBox != null) {
                        dialogBox.CloseLoader();
                    }

                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    // A body with a list replaces the field and builds a fresh adapter each time.
                    // For example, a reply with 3 entries hides not_found and shows three rows,
                    // while a reply with 0 entries, or a response with no body or no list, shows
                    // not_found instead of the list.
                    if (response.body() != null && response.body().getPassbookModelList() != null) {
                        passbookModelList = response.body().getPassbookModelList();
                        psbAdapter = new PsbAdapter(PsbActivity.this, passbookModelList);
                        psb_recyclerview.setAdapter(psbAdapter);

                        if (passbookModelList.size() > 0) {
                            if (not_found != null) not_found.setVisibility(View.GONE);
                            psb_recyclerview.setVisibility(View.VISIBLE);
                        } else {
                            if (not_found != null) not_found.setVisibility(View.VISIBLE);
                            psb_recyclerview.setVisibility(View.GONE);
                        }
                    } else {
                        if (not_found != null) not_found.setVisibility(View.VISIBLE);
                        psb_recyclerview.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<PassbookResponse> call, Throwable t) {
                    if (dialogBox != null) {
                        dialogBox.CloseLoader();
                    }
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (not_found != null) not_found.setVisibility(View.VISIBLE);
                    Toast.makeText(PsbActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            if (dialogBox != null) {
                dialogBox.CloseLoader();
            }
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    private void setUserProfile() {
        user = sharedPrefrense.getUser();
    }

    /**
     * mobile_one feeds the WhatsApp button and mobile_two the dial button. A null field becomes an
     * empty string, so the isEmpty checks in showContactDialog never meet null. A failure keeps
     * the previous values.
     */
    private void getAdminContactInfo() {
        Call<AdminInfoModel> call = NetworkClient.getmInstance(this).getApi().getAdminInfo(Variables.app_id);
        call.enqueue(new Callback<AdminInfoModel>() {
            @Override
            public void onResponse(Call<AdminInfoModel> call, Response<AdminInfoModel> response) {
                if (response.body() != null) {
                    adminWhatsapp = response.body().getMobile_one() != null ? response.body().getMobile_one() : "";
                    adminMobile = response.body().getMobile_two() != null ? response.body().getMobile_two() : "";
                }
            }

            @Override
            public void onFailure(Call<AdminInfoModel> call, Throwable t) { }
        });
    }

    /**
     * Builds a new dialog on each call, sized to its content and dismissible by back or by a touch
     * outside it. Each action dismisses the dialog after it runs, whether or not a number was
     * available.
     */
    public void showContactDialog() {
        final Dialog sDialog = new Dialog(this, R.style.AlertDialogTheme);
        sDialog.setContentView(R.layout.contact_dialog);

        sDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        sDialog.setCancelable(true);
        sDialog.setCanceledOnTouchOutside(true);
        sDialog.show();

        ImageView btnClose = sDialog.findViewById(R.id.btnClose);
        LinearLayout btn_call = sDialog.findViewById(R.id.btn_call);
        LinearLayout btn_whatsapp = sDialog.findViewById(R.id.btn_whatsapp);

        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!adminMobile.isEmpty()) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + adminMobile));
                    startActivity(intent);
                } else {
                    Toast.makeText(PsbActivity.this, "Admin mobile not available", Toast.LENGTH_SHORT).show();
                }
                sDialog.dismiss();
            }
        });

        btn_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!adminWhatsapp.isEmpty()) {
                    try {
                        // The stored number is prefixed with +91, and a URL-encoded greeting goes
                        // in the text parameter. The catch covers both the encoding call and a
                        // startActivity with nothing able to handle the link, and it shows the
                        // same toast for either.
                        String url = "https://api.whatsapp.com/send?phone=+91" + adminWhatsapp + "&text=" + URLEncoder.encode("Hello Sir,", "UTF-8");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(PsbActivity.this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PsbActivity.this, "Admin WhatsApp not available", Toast.LENGTH_SHORT).show();
                }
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

    @Override
    public void onBackPressed() {
        // Like the back button, this requests portrait before the activity finishes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onBackPressed();
    }

    /**
     * Overrides the BaseActivity broadcast hook with no action, so broadcasts change nothing on
     * this screen.
     */
    @Override
    protected void onBroadcastReceived(Intent data) { }
}
