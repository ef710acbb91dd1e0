/*
 * Shows a splash screen with a looping fade on the logo, sets default notification preferences on
 * first run, then runs a chain of network requests that save server data into SharedPrefrense. The
 * chain goes welcome message, version code, keyword list, app info, then either a user refresh
 * (logged in) or a device check (not logged in). Each step starts the next one whether it succeeds
 * or fails. The chain's end and a 3.5 second timer both call navigateToNextScreen, and the
 * isNavigated flag lets only the first of them open LoginWithMpinActivity.
 */
package com.draleria.app2026.Activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draleria.app2026.Activitys.Login.LoginWithMpinActivity;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.Model.AppInfoModel;
import com.draleria.app2026.Model.GameResultResponse;
import com.draleria.app2026.Model.KeywordResponse;
import com.draleria.app2026.Model.RstResponse;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivity extends AppCompatActivity {
    ImageView logo;
    DialogBox dialogBox;
    SharedPrefrense sharedPrefrense;
    /**
     * Read once in onCreate; checkUserInfo uses it to choose between refreshing the stored user
     * and checking the device.
     */
    boolean isLogged;
    List<KeywordResponse> keywordResponseList;
    /**
     * Holds the isHide value from the app info response; stays null if that request fails or
     * returns no body.
     */
    String appInfo;
    /**
     * Set on the first navigation so a later trigger, from the timer or the end of the chain, does
     * nothing.
     */
    private boolean isNavigated = false;
    TextView versionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        logo = findViewById(R.id.logo);
        versionCode = findViewById(R.id.version_code_info);
        // The version shown is this fixed literal, not a value read from the installed package.
        String code = "1.0";
        versionCode.setText("App Version : "+code);
        startFadeInOutAnimation();
        dialogBox = new DialogBox(this);
        sharedPrefrense = new SharedPrefrense(this);
        isLogged = sharedPrefrense.isLoggedIn();
        keywordResponseList = new ArrayList<>();
        // Runs before any request, so first-run defaults are stored before the chain or navigation
        // can happen.
        checkFirstTimeLogin();
        // Fallback navigation after 3.5 sec if the request chain hasn't navigated yet
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The timer is never cancelled, so this guard stops it from starting an activity after
            // the splash has already closed.
            if (!isNavigated && !isFinishing() && !isDestroyed()) {
                navigateToNextScreen();
            }
        }, 3500);
        // Starts the request chain; whichever finishes first, this chain or the 3.5 second timer,
        // decides when navigation happens.
        getWelcomeMessage();
    }

    /**
     * Both triggers can reach this method, and the flag check together with synchronized keeps the
     * next activity from starting twice.
     */
    private synchronized void navigateToNextScreen() {
        if (isNavigated) return;
        isNavigated = true;
        if (isLogged) {
            startActivity(new Intent(this, LoginWithMpinActivity.class));
        } else {
            startActivity(new Intent(this, LoginWithMpinActivity.class));
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    /**
     * Saves the welcome text from the response. A failed call or an exception while saving is
     * ignored so the chain always moves on to getVersionCode.
     */
    public void getWelcomeMessage(){
        Call<RstResponse> rstResponseCall = NetworkClient.getmInstance(this).getApi().getWelcomeMessage(Variables.app_id);
        rstResponseCall.enqueue(new Callback<RstResponse>() {
            @Override
            public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                try {
                    if(response.isSuccessful()){
                        if(response.body()!=null){
                            sharedPrefrense.saveWelcomeMessage(response.body().getResponse());
                        }
                    }
                }catch (Exception e){
                }
                getVersionCode();
            }

            @Override
            public void onFailure(Call<RstResponse> call, Throwable t) {
                getVersionCode();
            }
        });
    }

    /**
     * Same pattern as getWelcomeMessage: saves the response as the version code and always moves
     * on to getKeywordList.
     */
    public void getVersionCode() {
        Call<RstResponse> rstResponseCall = NetworkClient.getmInstance(this).getApi().getVersionCode(Variables.app_id);
        rstResponseCall.enqueue(new Callback<RstResponse>() {
            @Override
            public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                try {
                    if(response.isSuccessful()){
                        if(response.body()!=null){
                            sharedPrefrense.savePbVersionCode(response.body().getResponse());
                        }
                    }
                }catch (Exception e){
                }
                getKeywordList();
            }

            @Override
            public void onFailure(Call<RstResponse> call, Throwable t) {
                getKeywordList();
            }
        });
    }

    /**
     * An empty stored value marks the first run. That run sets the flag and turns all four
     * notification settings to "yes", and later runs leave the user's choices alone.
     */
    private void checkFirstTimeLogin() {
        String isFirstTime = sharedPrefrense.getFirstTimeLogin();
        if (isFirstTime.equals("")) {
            sharedPrefrense.saveFirstTimeLogin("yes");
            sharedPrefrense.saveMainNotification("yes");
            sharedPrefrense.saveGameNotification("yes");
            sharedPrefrense.saveStarlineNotification("yes");
            sharedPrefrense.saveJackpotNotification("yes");

        }
    }

    /**
     * Turns the keyword list into a JSON string with Gson before saving, because the preference
     * stores text. Any outcome moves on to getAppInfo.
     */
    private void getKeywordList() {
        Call<KeywordResponse> keywordResponseCall = NetworkClient.getmInstance(this).getApi().getKeyWords(Variables.app_id);
        keywordResponseCall.enqueue(new Callback<KeywordResponse>() {
            @Override
            public void onResponse(Call<KeywordResponse> call, Response<KeywordResponse> response) {
                try {
                    if(response.isSuccessful()){
                        if(response.body()!=null){
                            Gson gson = new Gson();
                            String keyword = gson.toJson(response.body().getKeywordModelList());
                            sharedPrefrense.saveKeywords(keyword);
                        }
                    }
                }catch (Exception e){

                }
                getAppInfo();
            }

            @Override
            public void onFailure(Call<KeywordResponse> call, Throwable t) {
                getAppInfo();
            }
        });

    }

    public void getAppInfo() {
        Call<AppInfoModel> appInfoModelCall = NetworkClient.getmInstance(this).getApi().getAppInfo(Variables.app_id);
        appInfoModelCall.enqueue(new Callback<AppInfoModel>() {
            @Override
            public void onResponse(Call<AppInfoModel> call, Response<AppInfoModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        AppInfoModel app = response.body();
                        appInfo = app.getIsHide();
                    }
                } catch (Exception e) {
                }
                checkUserInfo();
            }

            @Override
            public void onFailure(Call<AppInfoModel> call, Throwable t) {
                checkUserInfo();
            }
        });

    }

    /**
     * Every path ends in navigation. A logged-in user with a stored id is refreshed from the
     * server. A logged-in user with no user or no id navigates at once. A user who is not logged
     * in goes through checkDeviceRegister.
     */
    public void checkUserInfo() {
        Log.d("MY", "checkUserInfo: Come here");
        if(isLogged){
            User user =sharedPrefrense.getUser();
            if(user!=null && user.getUserid()!=null){
                Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(user.getUserid(), Variables.app_id);
                userCall.enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        if(response.isSuccessful()){
                            if(response.body()!=null){
                                User user = response.body();
                                // The stored user is overwritten only by a successful, non-empty
                                // response; otherwise the previous copy is kept.
                                sharedPrefrense.SaveUser(user);
                            }
                        }
                        navigateToNextScreen();
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        Log.d("Splassh Check UserInfo", "onFailure: "+t.getMessage());
                        navigateToNextScreen();
                    }
                });
            }else{
                navigateToNextScreen();
            }
        }else{
            checkDeviceRegister();
        }
    }

    /**
     * One cycle fades in over 0 to 1000 ms and fades out over 1000 to 2000 ms. The set restarts
     * itself when it ends, so the logo keeps pulsing every 2 seconds until the activity goes away.
     */
    private void startFadeInOutAnimation() {
        // Create a fade-in AlphaAnimation
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(1000); // Duration in milliseconds

        // Create a fade-out AlphaAnimation
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        // The offset holds the fade-out until the fade-in has finished, so the two alpha changes
        // do not overlap.
        fadeOut.setStartOffset(1000); // Start after the fade-in animation
        fadeOut.setDuration(1000);

        // Create a combined animation set
        final AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(fadeIn);
        animationSet.addAnimation(fadeOut);

        // Set a listener to the animation set
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Animation started
            }

            // Restarting the same set from its own end callback is what makes the fade loop.
            @Override
            public void onAnimationEnd(Animation animation) {
                // Animation ended, start the next animation
                logo.startAnimation(animationSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Animation repeated
            }
        });

        // Start the initial fade-in animation
        logo.startAnimation(animationSet);
    }

    /**
     * Sends the device's ANDROID_ID with the app id. The result is only logged and does not change
     * where the app goes next.
     */
    private void checkDeviceRegister() {
        // Check device is registered or not
        @SuppressLint("HardwareIds") String deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Call<GameResultResponse> checkUser = NetworkClient.getmInstance(this).getApi().checkDeviceRegister(Variables.app_id,deviceid);
        checkUser.enqueue(new Callback<GameResultResponse>() {
            @Override
            public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Compared case-insensitively, so "OK" and "ok" both count as registered.
                    if("ok".equalsIgnoreCase(response.body().getCode())) {
                        Log.d("Device Check", "Registered");
                    }else{
                        Log.d("Device Check", "Not Registered");
                    }
                }else{
                    Log.d("Device Check", "Server Error");
                }
                navigateToNextScreen();
            }

            @Override
            public void onFailure(Call<GameResultResponse> call, Throwable throwable) {
                Log.d("Device Check", "onFailure: "+throwable.getMessage());
                navigateToNextScreen();
            }
        });
    }
}
