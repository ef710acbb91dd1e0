/*
 * Shows a list of markets fetched from the server inside a navigation drawer, whose header holds a
 * version label and entries for three info pages and logout. onCreate binds the views and wires
 * the drawer entries, then starts two independent asynchronous requests: one for app links and one
 * for the market list, which a pull-to-refresh repeats. Info entries open InfoActivity with a
 * title and a link built from Variables.AppUrl. Logout clears the stored user data and restarts at
 * LoginWithMpinActivity in a fresh task.
 */
package com.draleria.app2026.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draleria.app2026.Activitys.Login.LoginWithMpinActivity;
import com.draleria.app2026.Adapter.Mrks.MrkRstAdapter;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.Model.LinkModel;
import com.draleria.app2026.Model.Mrks.MrkResponse;
import com.draleria.app2026.Model.Mrks.MrksModel;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.draleria.app2026.Storage.SharedPrefrenseSystem;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends AppCompatActivity directly rather than BaseActivity, so unlike the other two screens it
 * has no onBroadcastReceived hook.
 */
public class RstShowActivity extends AppCompatActivity {
    DrawerLayout drawerLayout;
    ImageView btn_menu;
    TextView userid, mobile;
    RecyclerView mrk_recycle_view;
    MrkRstAdapter mrkRstAdapter;
    DialogBox dialogBox;
    List<MrksModel> marketsModelList;
    SwipeRefreshLayout swipe_refresh;
    LinearLayout menu_home, menu_privacy_policy, menu_about_us, menu_term_and_condition,menu_logout;
    NavigationView navigationView;
    SharedPrefrenseSystem sharedPrefrenseSystem;
    SharedPrefrense sharedPrefrense;
    /**
     * Filled by getAppLink from the server reply; they stay null until then, or for good if that
     * request fails.
     */
    String privacy_policy, about_us, term_and_condition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rst_show);
        dialogBox = new DialogBox(this);
        drawerLayout = findViewById(R.id.drawer_layout);
        btn_menu = findViewById(R.id.btn_menu_nav);
        mrk_recycle_view = findViewById(R.id.mrk_recycler_view);
        swipe_refresh = findViewById(R.id.swipe_refresh);
        navigationView = findViewById(R.id.nav_view);

        // The header labels and every menu entry live in the navigation header view at index 0,
        // not in a menu resource, so each is looked up there.
        userid = navigationView.getHeaderView(0).findViewById(R.id.userid);
        mobile = navigationView.getHeaderView(0).findViewById(R.id.mobile);

        menu_home = navigationView.getHeaderView(0).findViewById(R.id.btn_home);
        menu_privacy_policy = navigationView.getHeaderView(0).findViewById(R.id.menu_privacy_policy);
        menu_about_us = navigationView.getHeaderView(0).findViewById(R.id.menu_about_us);
        menu_term_and_condition = navigationView.getHeaderView(0).findViewById(R.id.menu_term_and_condition);
        menu_logout = navigationView.getHeaderView(0).findViewById(R.id.menu_logout);

        mrk_recycle_view.setLayoutManager(new LinearLayoutManager(RstShowActivity.this));
        marketsModelList = new ArrayList<>();

        sharedPrefrenseSystem = new SharedPrefrenseSystem(this);
        sharedPrefrense = new SharedPrefrense(this);
        // The version label is built from a fixed string, not read from the installed package.
        String code = "1.0";
        mobile.setText("Version Code: " + code);

        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkDrawer();
            }
        });

        // Each info entry opens InfoActivity with a title and a page path appended to
        // Variables.AppUrl, then calls checkDrawer. The drawer is open when an entry is tapped, so
        // that call closes it.
        menu_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RstShowActivity.this, InfoActivity.class);
                intent.putExtra("title", "Privacy Policy");
                intent.putExtra("link", Variables.AppUrl+"privacy-policy");
                startActivity(intent);
                checkDrawer();
            }
        });
        menu_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RstShowActivity.this, InfoActivity.class);
                intent.putExtra("title", "About Us");
                intent.putExtra("link", Variables.AppUrl+"about-us");
                startActivity(intent);
                checkDrawer();
            }
        });

        menu_term_and_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RstShowActivity.this, InfoActivity.class);
                intent.putExtra("title", "Term And Condition");
                intent.putExtra("link", Variables.AppUrl+"term-condition");
                startActivity(intent);
                checkDrawer();
            }
        });

        // Logout wipes SharedPrefrense, then NEW_TASK with CLEAR_TASK removes every activity in
        // the task, so back cannot return here; finish is called as well.
        menu_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefrense.clear();
                Intent intent = new Intent(RstShowActivity.this, LoginWithMpinActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, and progress during the reload comes from
                // the dialog loader that getAllMarkets shows.
                swipe_refresh.setRefreshing(false);
                getAllMarkets();
            }
        });

        getAppLink();
        getAllMarkets();
    }

    /**
     * Shows the loader and fetches every market; a reply with a body swaps in the new list with a
     * fresh adapter. A null body only closes the loader and keeps the current rows, and a failure
     * does the same without any message.
     */
    private void getAllMarkets() {
        dialogBox.ShowLoader(true, true);
        Call<MrkResponse> marketResponseCall = NetworkClient.getmInstance(RstShowActivity.this).getApi().getAllMarkets();
        marketResponseCall.enqueue(new Callback<MrkResponse>() {
            @Override
            public void onResponse(Call<MrkResponse> call, Response<MrkResponse> response) {
                dialogBox.CloseLoader();
                if (response.body() == null) {
                    return;
                }

                marketsModelList.clear();
                marketsModelList = response.body().getMarketsModelList();
                mrkRstAdapter = new MrkRstAdapter(RstShowActivity.this, marketsModelList);
                mrk_recycle_view.setAdapter(mrkRstAdapter);
            }

            @Override
            public void onFailure(Call<MrkResponse> call, Throwable t) {
                if (dialogBox != null) {
                    dialogBox.CloseLoader();
                }
            }
        });
    }

    /**
     * Toggles the start-side drawer: closes it when open and opens it otherwise, so the menu
     * button and the entries share one path.
     */
    public void checkDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Copies the three link strings into fields; a null body or a failure leaves them as they
     * were.
     */
    public void getAppLink() {
        Call<LinkModel> linkModelCall = NetworkClient.getmInstance(RstShowActivity.this).getApi().getAppLink(Variables.app_id);
        linkModelCall.enqueue(new Callback<LinkModel>() {
            @Override
            public void onResponse(Call<LinkModel> call, Response<LinkModel> response) {
                if (response.body() == null) {
                    return;
                }

                LinkModel linkModel = response.body();
                privacy_policy = linkModel.getPrivacy_policy();
                about_us = linkModel.getAbout_us();
                term_and_condition = linkModel.getTerm_condition();
            }

            @Override
            public void onFailure(Call<LinkModel> call, Throwable t) {
            }
        });
    }
}
