/*
 * Hosts the app's main screen: a navigation drawer, a bottom tab bar and a content frame, which
 * shows one of three fragments (dashboard, bids, funds). onCreate binds every view through init,
 * fills the header from the stored user, asks for notification permission, registers the push
 * token and then starts two asynchronous server calls. One call replaces the stored user and
 * re-runs setUserInfo. The other fills the two admin numbers that the contact dialog dials or
 * opens in a chat link. onResume and balance broadcasts repeat the user refresh, and
 * setMenuSelected keeps the bottom-bar highlight in line with the fragment shown.
 */
package com.draleria.app2026.Activitys;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.draleria.app2026.Activitys.Fragments.Dashboard;
import com.draleria.app2026.Activitys.Fragments.FundsFragment;
import com.draleria.app2026.Activitys.Fragments.MyBidsFragment;
import com.draleria.app2026.Activitys.Login.LoginWithMpinActivity;
import com.draleria.app2026.Activitys.Notificeboard.NoticeboardAndRulesActivity;
import com.draleria.app2026.Activitys.Notificeboard.NotificationActivity;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.BookStore.BookStoreActivity;
import com.draleria.app2026.CallBacks.TestCallBack;
import com.draleria.app2026.Model.AdminInfoModel;
import com.draleria.app2026.Model.RstResponse;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.Notification.ResultFirebaseMessagingService;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.draleria.app2026.Storage.SharedPrefrenseSystem;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.net.URLEncoder;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that owns the drawer, the bottom bar and the fragment container with id
 * main_containers; every fragment switch in this class replaces whatever that container holds.
 */
public class MainActivity extends BaseActivity {
    DrawerLayout drawerLayout;
    ImageView imageView;
    FrameLayout mainContainer;
    NavigationView navigationView;
    LinearLayout btnHome;
    LinearLayout menu_mbd;
    LinearLayout menu_point_web_drawer;
    LinearLayout menu_mpin;
    LinearLayout menu_stmt;
    LinearLayout menu_support;
    LinearLayout menu_video;
    LinearLayout menu_notice_bord;
    LinearLayout menu_gm_rt;
    LinearLayout menu_chart;
    LinearLayout menu_submit_idea;
    LinearLayout menu_setting;
    LinearLayout menu_book_store;
    LinearLayout menu_share_app;
    LinearLayout menu_logout;
    LinearLayout menuMb;
    LinearLayout menuBookStoreBottom;
    LinearLayout menuPointWeb;
    RelativeLayout menuHome;
    LinearLayout menuSupport;

    ImageView menuMbIcon;
    ImageView menuBookStoreBottomIcon;
    ImageView menuPointWebIcon;
    ImageView menuSupportIcon;

    TextView menuMbTxt;
    TextView menuBookStoreBottomTxt;
    TextView menuPointWebTxt;
    TextView menuSupportTxt;

    ImageView notifications;
    TextView points_balance_tv;
    TextView appBarTitle;

    /**
     * Starts at zero, so the balance label shows 0.0 until a stored user with a parseable pnt
     * value is loaded.
     */
    float points_balance = 0f;
    /**
     * Parsed from the user's id string in setUserInfo; it keeps its previous value when that
     * string is missing or not a whole number.
     */
    int ur_id;

    TextView appVersion;
    TextView useridText;
    TextView mobileText;
    TextView user_info_name;
    ImageView ktmLogo;
    SharedPrefrense sharedPrefrense;
    SharedPrefrenseSystem sharedPrefrenseSystem;
    User user;
    /**
     * Both stay null until getAdminMobile gets a response, so a dial or chat tap before then
     * builds its link with an empty number.
     */
    String mobile_nos, whatsapp_nos;

    /**
     * Tags the POST_NOTIFICATIONS request so a permission result can be matched to it.
     */
    private static final int NOTIFICATION_PERMISSION_REQUEST_CODE = 2607;
    /**
     * Prefix that openPointWebView completes by appending the stored user's id.
     */
    private static final String WEB_URL = "https://app.example/v1/webbookstore/?id=";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before setUserInfo, because setUserInfo writes into views that only init
        // looks up; sharedPrefrense must exist before both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedPrefrense = new SharedPrefrense(this);
        init();
        setUserInfo();
        user = sharedPrefrense.getUser();
        requestNotificationPermissionIfNeeded();
        // Done after the permission request. The token call runs asynchronously either way, so it
        // does not wait for the user's answer.
        registerFirebaseToken();

        // Fixed label text; it is not read from the package info.
        String version = "1.0";
        appVersion.setText("App Version : " + version);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity.this, "Home Button Clicked !", Toast.LENGTH_SHORT).show();

                // Unlike setHomePage, this replacement is added to the back stack, so Back first
                // undoes it before onBackPressed's own dashboard rule applies.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                Fragment fragment = new Dashboard();
                transaction.replace(R.id.main_containers, fragment);

                transaction.addToBackStack(null);
                transaction.commit();

                // Drawer items are tapped while the drawer is open, so this toggle closes it.
                checkDrawer();
            }
        });
        //------------------MbFragment------------------//
        menu_mbd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares openMyBids with the bottom-bar tab, so the title, logo and highlight
                // change the same way from either entry point.
                openMyBids();
                checkDrawer();
            }
        });
        menu_mpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MpinActivity.class);
                intent.putExtra("title", "MPIN");
                startActivity(intent);
                checkDrawer();
            }
        });
        menu_stmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AcSmtActivity.class);
                intent.putExtra("title", "Account Statement");
                startActivity(intent);
                checkDrawer();
            }
        });
        menu_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same call-or-chat dialog as the bottom-bar support tab.
                showContactDialog();
                checkDrawer();
            }
        });
        menu_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, VideoActivity.class));
                checkDrawer();
            }
        });

        menu_notice_bord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, NoticeboardAndRulesActivity.class);
                intent.putExtra("title", "Noticeboard/Rules");
                startActivity(intent);
                checkDrawer();
            }
        });
        menu_gm_rt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, GmsRtActivity.class);
                intent.putExtra("title", "Game Rate");
                startActivity(intent);
                checkDrawer();
            }
        });
        menu_chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes forWhere "panel" and an empty mrk_id, unlike the title extra that most
                // other screens here receive.
                Intent intent = new Intent(MainActivity.this, ChActivity.class);
                intent.putExtra("forWhere", "panel");
                intent.putExtra("mrk_id", "");
                startActivity(intent);
                checkDrawer();
            }
        });
        menu_submit_idea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SubmitIdeaActivity.class);
                intent.putExtra("title", "Submit Ideas");
                startActivity(intent);
                checkDrawer();
            }
        });
        menu_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                checkDrawer();
            }
        });

        // This drawer entry and the next are null-checked before use, so a header layout without
        // them does not crash onCreate.
        if (menu_book_store != null) {
            menu_book_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBookStore();
                    checkDrawer();
                }
            });
        }

        if (menu_point_web_drawer != null) {
            menu_point_web_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the Funds fragment in place rather than starting a new activity; the
                    // bottom-bar points tab does the same.
                    openFunds();
                    checkDrawer();
                }
            });
        }

        menu_share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // The share text joins the app name with Variables.AppUrl, and createChooser lets
                // the user pick the target app each time.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Download " + getString(R.string.app_name) + " App: " + Variables.AppUrl);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                checkDrawer();
            }
        });
        menu_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gotoLogout finishes this activity, so the checkDrawer call after it only affects
                // a screen that is already closing.
                gotoLogout();
                checkDrawer();
            }
        });

        //------------------menu------------------//
        menuHome.setOnClickListener(new View.OnClickListener() {
            // Bottom-bar taps do not call checkDrawer, because the drawer is not open when the bar
            // is visible.
            @Override
            public void onClick(View v) {
                setHomePage();
                // Posts on the default EventBus, so any currently registered subscriber for
                // TestCallBack receives it.
                EventBus.getDefault().post(new TestCallBack("Test Home Button Clicked !"));
            }
        });
        menuMb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMyBids();
            }
        });
        menuBookStoreBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Despite the field's name, this tab starts the passbook screen and does not
                // change the bottom-bar highlight.
                Intent intent = new Intent(MainActivity.this, PsbActivity.class);
                intent.putExtra("title", "Passbook");
                startActivity(intent);
            }
        });
        menuPointWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFunds();
            }
        });
        menuSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactDialog();
            }
        });
        // The menu icon toggles the drawer open or closed through the same method the drawer items
        // use.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDrawer();
            }
        });

        // Guarded because the layout may not contain the notifications icon.
        if (notifications != null) {
            notifications.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, NotificationActivity.class);
                    intent.putExtra("title", "Notifications");
                    startActivity(intent);
                }
            });
        }
        // Shows the dashboard first; the two server calls that follow update the header and
        // contact numbers when their replies arrive.
        setHomePage();
        getUserInfo();
        getAdminMobile();

    }

    private void gotoLogout() {
        // Clears every stored preference of this store, including the saved user, before the login
        // screen is shown.
        sharedPrefrense.clear();
        startActivity(new Intent(MainActivity.this, LoginWithMpinActivity.class));
        // Finishing removes this screen from the task, so Back from the login screen does not
        // return to it.
        finish();
    }


    private void requestNotificationPermissionIfNeeded() {
        // Notification permission is only a runtime permission from API 33 (TIRAMISU) onward, so
        // older devices skip the request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return; // No runtime permission needed
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The result is delivered asynchronously; the code that follows runs without waiting for
        // the user's choice.
        ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                NOTIFICATION_PERMISSION_REQUEST_CODE
        );
    }

    /**
     * Subscribes to the "gama" topic, then sends the current push token to the server. Any
     * exception thrown while these calls are set up is swallowed, so startup goes on without push
     * registration.
     */
    private void registerFirebaseToken() {
        try {
            FirebaseMessaging.getInstance().subscribeToTopic("gama");
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(token -> {
                        // Caches the fresh token in the private "firebase_push" preferences under
                        // "fcm_token" before it is sent to the server.
                        getSharedPreferences("firebase_push", MODE_PRIVATE)
                                .edit()
                                .putString("fcm_token", token)
                                .apply();
                        registerTokenInDatabase(token);
                    })
                    .addOnFailureListener(error -> {
                        // When getToken fails, the token last stored by the messaging service is
                        // sent instead, but only if one was stored and it is not empty.
                        String savedToken = ResultFirebaseMessagingService.getSavedToken(this);
                        if (savedToken != null && !savedToken.isEmpty()) {
                            registerTokenInDatabase(savedToken);
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends the token with the stored user's id, email, app id and authorization key. It returns
     * silently when the token or the user id is missing or empty.
     */
    private void registerTokenInDatabase(String token) {
        if (token == null || token.isEmpty()) {
            return;
        }
        // Reloads the user from storage rather than using the field, because this can run from a
        // token callback after the stored user has changed.
        user = sharedPrefrense.getUser();
        if (user == null || user.getUr_id() == null || user.getUr_id().isEmpty()) {
            return;
        }
        // A missing email is sent as an empty string, so the request never carries null for that
        // argument.
        String email = user.getEmail() == null ? "" : user.getEmail();
        NetworkClient.getmInstance(this)
                .getApi()
                .insertRegistrationToken(
                        user.getUr_id(),
                        email,
                        token,
                        Variables.app_id,
                        Variables.authorization_key
                )
                .enqueue(new Callback<RstResponse>() {
                    // Both outcomes are ignored; a failed registration is not retried here.
                    @Override
                    public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<RstResponse> call, Throwable t) {
                    }
                });
    }

    /**
     * Replaces the container with a new Dashboard without a back-stack entry, then shows the logo
     * in place of the text title.
     */
    private void setHomePage() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new Dashboard();
        transaction.replace(R.id.main_containers, fragment);
        // commit schedules the transaction; the fragment is attached later, not before this method
        // returns.
        transaction.commit();

        if (appBarTitle != null) {
            appBarTitle.setVisibility(View.GONE);
        }
        if (ktmLogo != null) {
            ktmLogo.setVisibility(View.VISIBLE);
        }

        // "Home" matches no tab, so every bottom-bar item is left in the default black.
        setMenuSelected("Home");
    }

    /**
     * Same pattern as setHomePage and openFunds: replace the fragment with no back-stack entry,
     * show a text title in place of the logo, and highlight the matching tab.
     */
    public void openMyBids() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new MyBidsFragment();
        transaction.replace(R.id.main_containers, fragment);
        transaction.commit();

        if (appBarTitle != null) {
            appBarTitle.setText("My Bids");
            appBarTitle.setVisibility(View.VISIBLE);
        }
        if (ktmLogo != null) {
            ktmLogo.setVisibility(View.GONE);
        }

        // "Mb" turns the bids tab's icon and label orange.
        setMenuSelected("Mb");
    }

    /**
     * "Funds" falls in the same branch as "Point", so the points tab is the one highlighted.
     */
    public void openFunds() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new FundsFragment();
        transaction.replace(R.id.main_containers, fragment);
        transaction.commit();

        if (appBarTitle != null) {
            appBarTitle.setText("Funds");
            appBarTitle.setVisibility(View.VISIBLE);
        }
        if (ktmLogo != null) {
            ktmLogo.setVisibility(View.GONE);
        }

        setMenuSelected("Funds");
    }

    /**
     * Fills the balance and header labels from the stored user and returns early if no user is
     * stored. getUserInfo calls it again after saving a fresh user from the server.
     */
    public void setUserInfo() {
        User user = sharedPrefrense.getUser();
        if (user == null) {
            return;
        }

        // Both numbers share one catch. For example, if pnt is "abc", the balance keeps its old
        // value and ur_id is not parsed either. If pnt is "120.50" but the id is "x1", the balance
        // becomes 120.5 and ur_id keeps its old value.
        try {
            if (user.getPnt() != null && !user.getPnt().trim().isEmpty()) {
                points_balance = Float.parseFloat(user.getPnt().trim());
            }
            if (user.getUr_id() != null && !user.getUr_id().trim().isEmpty()) {
                ur_id = Integer.parseInt(user.getUr_id().trim());
            }
        } catch (NumberFormatException ignored) {
        }

        // Formats with %s, so the label shows Float's own text: 120.5 becomes "120.5" and the
        // default 0 becomes "0.0".
        points_balance_tv.setText(String.format(Locale.US, "%s", points_balance));

        if (user.getName() != null) {
            // Upper-cased with Locale.US so the result does not depend on the device language.
            useridText.setText(user.getName().toUpperCase(Locale.US));
        }
        if (user.getMobile() != null) {
            mobileText.setText(user.getMobile());
        }
    }

    /**
     * Builds a modal dialog that neither Back nor an outside touch can close; only the close
     * button or one of the two actions dismisses it.
     */
    public void showContactDialog() {
        final Dialog sDialog = new Dialog(this, R.style.AlertDialogTheme);
        sDialog.setContentView(R.layout.contact_dialog);
        sDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        sDialog.setCancelable(false);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();

        // The views are looked up after show(), once the dialog's content view is in place.
        ImageView btnClose = sDialog.findViewById(R.id.btnClose);
        LinearLayout btn_call = sDialog.findViewById(R.id.btn_call);
        LinearLayout btn_whatsapp = sDialog.findViewById(R.id.btn_whatsapp);

        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoForCall();
                sDialog.dismiss();
            }
        });

        btn_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    /**
     * Asks the server for the admin's two numbers and keeps them for the contact actions. A null
     * body or a failure leaves the previous values as they were.
     */
    private void getAdminMobile() {
        Call<AdminInfoModel> adminInfoModelCall = NetworkClient.getmInstance(this).getApi().getAdminInfo(Variables.app_id);
        adminInfoModelCall.enqueue(new Callback<AdminInfoModel>() {
            @Override
            public void onResponse(Call<AdminInfoModel> call, Response<AdminInfoModel> response) {
                if (response.body() == null) return;
                AdminInfoModel adminInfoModel = response.body();
                // mobile_one becomes the chat number and mobile_two becomes the dial number.
                whatsapp_nos = adminInfoModel.getMobile_one();
                mobile_nos = adminInfoModel.getMobile_two();
            }

            @Override
            public void onFailure(Call<AdminInfoModel> call, Throwable t) {
            }
        });
    }

    /**
     * Opens the dialer with the number already filled in (ACTION_DIAL), so no call is placed
     * without the user's action and no call permission is needed.
     */
    public void gotoForCall() {
        // A null number gives "tel:", which opens the dialer with no number in it.
        String url = mobile_nos != null ? mobile_nos.trim() : "";
        Uri call = Uri.parse("tel:" + url);
        Intent surf = new Intent(Intent.ACTION_DIAL, call);
        startActivity(surf);
    }

    /**
     * Builds a chat link carrying the admin number and a URL-encoded greeting, and opens it in the
     * chat app if that app can handle it, otherwise in any app that handles the link.
     */
    public void gotoForWhatsapp() {
        try {
            PackageManager packageManager = getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // URLEncoder turns the greeting's space into '+', so a number stored as " 12345 "
            // gives the parameters phone=12345&text=Hello+Admin..
            String url = "https://api.whatsapp.com/send?phone=" + (whatsapp_nos == null ? "" : whatsapp_nos.trim()) + "&text=" + URLEncoder.encode("Hello Admin..", "UTF-8");
            intent.setPackage("com.whatsapp");
            intent.setData(Uri.parse(url));
            // resolveActivity returns null when no activity in the target package handles the
            // link.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent);
            } else {
                // WhatsApp not installed: open link in browser
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e) {
            // Any failure, from encoding or from starting an activity, is printed and otherwise
            // ignored, so the tap has no visible effect.
            e.printStackTrace();
        }
    }


    /**
     * Reloads the user from the server by the stored user's userid. On a non-null reply it saves
     * that user and redraws the header through setUserInfo. Runs from onCreate, onResume and
     * "balance" broadcasts.
     */
    public void getUserInfo() {
        User user = sharedPrefrense.getUser();
        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(), Variables.app_id);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.body() == null) return;
                User user = response.body();
                // The server's user replaces the stored one, so later reads of the stored user,
                // such as token registration, see the fresh values.
                sharedPrefrense.SaveUser(user);
                setUserInfo();
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
            }
        });
    }

    /**
     * Starts the book store screen as a separate activity, unlike the fragment tabs.
     */
    private void openBookStore() {
        startActivity(new Intent(MainActivity.this, BookStoreActivity.class));
    }

    /**
     * Opens the web view titled "Point" with WEB_URL plus the stored user's id. It reads the user
     * through the shared instance, not the sharedPrefrense field.
     */
    private void openPointWebView() {
        User user = SharedPrefrense.getmInstance(this).getUser();
        Intent intent = new Intent(MainActivity.this, NativeWebViewActivity.class);
        intent.putExtra("title", "Point");
        intent.putExtra("url", WEB_URL + user.getUr_id());
        startActivity(intent);
    }

    /**
     * Binds the views. Bottom-bar and toolbar views come from the activity layout, while drawer
     * entries and header labels come from header 0 of the NavigationView.
     */
    public void init() {
        drawerLayout = findViewById(R.id.drawer_layout);
        imageView = findViewById(R.id.btn_menu);
        mainContainer = findViewById(R.id.main_containers);
        navigationView = findViewById(R.id.nav_view);
        menuMb = findViewById(R.id.menu_mbd);
        menuBookStoreBottom = findViewById(R.id.menu_book_store_bottom);
        menuPointWeb = findViewById(R.id.menu_point_web);
        menuHome = findViewById(R.id.menu_home);
        menuSupport = findViewById(R.id.menu_support);

        // These lookups are scoped to the header view, so ids that are also looked up at activity
        // level, such as menu_mbd and menu_support, resolve to the drawer's own copies here.
        btnHome = navigationView.getHeaderView(0).findViewById(R.id.btn_home);
        menu_point_web_drawer = navigationView.getHeaderView(0).findViewById(R.id.menu_point_web_drawer);
        menu_mbd = navigationView.getHeaderView(0).findViewById(R.id.menu_mbd);
        menu_mpin = navigationView.getHeaderView(0).findViewById(R.id.menu_mpin);
        menu_stmt = navigationView.getHeaderView(0).findViewById(R.id.menu_stmt);
        menu_support = navigationView.getHeaderView(0).findViewById(R.id.menu_support);
        menu_video = navigationView.getHeaderView(0).findViewById(R.id.menu_video);
        menu_notice_bord = navigationView.getHeaderView(0).findViewById(R.id.menu_notice_bord);
        menu_gm_rt = navigationView.getHeaderView(0).findViewById(R.id.menu_gm_rt);
        menu_chart = navigationView.getHeaderView(0).findViewById(R.id.menu_chart);
        menu_submit_idea = navigationView.getHeaderView(0).findViewById(R.id.menu_submit_idea);
        menu_setting = navigationView.getHeaderView(0).findViewById(R.id.menu_setting);
        menu_book_store = navigationView.getHeaderView(0).findViewById(R.id.menu_book_store);
        menu_share_app = navigationView.getHeaderView(0).findViewById(R.id.menu_share_app);
        menu_logout = navigationView.getHeaderView(0).findViewById(R.id.menu_logout);

        // setMenuDeColor and setMenuSelected use these icons and labels without null checks, so
        // they must exist in the activity layout.
        menuMbIcon = findViewById(R.id.menu_mbd_icon);
        menuBookStoreBottomIcon = findViewById(R.id.menu_book_store_bottom_icon);
        menuPointWebIcon = findViewById(R.id.menu_point_web_icon);
        menuSupportIcon = findViewById(R.id.menu_support_icon);

        menuMbTxt = findViewById(R.id.menu_mbd_txt);
        menuBookStoreBottomTxt = findViewById(R.id.menu_book_store_bottom_txt);
        menuPointWebTxt = findViewById(R.id.menu_point_web_txt);
        menuSupportTxt = findViewById(R.id.menu_support_txt);

        // The balance label lives in the main layout, not in the drawer header.
        points_balance_tv = findViewById(R.id.points_balance);

        appVersion = navigationView.getHeaderView(0).findViewById(R.id.version_code);
        useridText = navigationView.getHeaderView(0).findViewById(R.id.userid);
        mobileText = navigationView.getHeaderView(0).findViewById(R.id.mobile);
        appBarTitle = (TextView) findViewById(R.id.app_bar_title);
        ktmLogo = (ImageView) findViewById(R.id.ktm);
        notifications = (ImageView) findViewById(R.id.notifications);
    }

    /**
     * Toggles the start-edge drawer: it closes the drawer if open and opens it otherwise.
     */
    public void checkDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Resets all four tabs to black first, so at most one tab is orange after each call.
     */
    public void setMenuSelected(String menu) {
        setMenuDeColor();

        // Several names share a tab: "BookStore" and "Passbook" map to the passbook tab, and
        // "Point" and "Funds" map to the points tab.
        if (menu.equals("Mb")) {
            menuMbIcon.setColorFilter(Color.parseColor("#FF5722"));
            menuMbTxt.setTextColor(Color.parseColor("#FF5722"));
        } else if (menu.equals("BookStore") || menu.equals("Passbook")) {
            menuBookStoreBottomIcon.setColorFilter(Color.parseColor("#FF5722"));
            menuBookStoreBottomTxt.setTextColor(Color.parseColor("#FF5722"));
        } else if (menu.equals("Point") || menu.equals("Funds")) {
            menuPointWebIcon.setColorFilter(Color.parseColor("#FF5722"));
            menuPointWebTxt.setTextColor(Color.parseColor("#FF5722"));
        } else if (menu.equals("Support")) {
            menuSupportIcon.setColorFilter(Color.parseColor("#FF5722"));
            menuSupportTxt.setTextColor(Color.parseColor("#FF5722"));
        } else {
            // Names that match no tab, such as "Home", leave every tab in the default black set at
            // the top of this method.
            setMenuDeColor();
        }
    }

    /**
     * Paints every bottom-bar icon and label black, the state that means no tab is selected.
     */
    public void setMenuDeColor() {
        menuMbIcon.setColorFilter(Color.parseColor("#000000"));
        menuBookStoreBottomIcon.setColorFilter(Color.parseColor("#000000"));
        menuPointWebIcon.setColorFilter(Color.parseColor("#000000"));
        menuSupportIcon.setColorFilter(Color.parseColor("#000000"));

        menuMbTxt.setTextColor(Color.parseColor("#000000"));
        menuBookStoreBottomTxt.setTextColor(Color.parseColor("#000000"));
        menuPointWebTxt.setTextColor(Color.parseColor("#000000"));
        menuSupportTxt.setTextColor(Color.parseColor("#000000"));

    }

    /**
     * BaseActivity calls this hook for each broadcast it receives. Only messages whose forWhere is
     * "balance" trigger a server refresh of the user and balance.
     */
    @Override
    protected void onBroadcastReceived(Intent intent) {
        String message = intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");
        if ("balance".equals(forWhere)) {
            getUserInfo();
        }
    }




    @Override
    public void onBackPressed() {
        // An open drawer takes Back first: it closes, and the screen stays.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        
        // From My Bids or Funds, go back to Dashboard instead of exiting
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_containers);
        // Tabs opened with no back-stack entry return to the dashboard on Back instead of closing
        // the activity.
        if (currentFragment instanceof MyBidsFragment || currentFragment instanceof FundsFragment) {
            setHomePage();
            return;
        }
        
        // The dashboard, or any fragment reached through a back-stack entry, falls through to the
        // default handling, which pops the stack or finishes the activity.
        super.onBackPressed();
    }

    /**
     * Refreshes the user and admin numbers each time the screen returns to the foreground, and
     * shows the dashboard when the container has no fragment.
     */
    @Override
    protected void onResume() {
        // Refresh data when activity resumes
        getUserInfo();
        
        // Restore view state if needed
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_containers);
        // The container is empty when no replacement has been attached to it yet.
        if (currentFragment == null) {
            setHomePage();
        }
        
        // Fetched again here as well as in onCreate, so numbers changed on the server are picked
        // up on each return to the screen.
        getAdminMobile();
        super.onResume();
    }
}
