/*
 * Abstract base activity that gives its subclasses an inactivity timer, a repeating device-id
 * check and a no-internet dialog. The timer restarts on start, on resume and on every user
 * interaction; if it runs 60 s with none, it calls OnSessionLogout, which only sets a flag. The
 * device check thread sleeps 3 s between posts of checkDeviceId to the UI thread. That method asks
 * the server for the device id stored for the user and sends the user to the MPIN login screen
 * when it differs from this device's ANDROID_ID. onStop ends the timer and the thread, and onStart
 * recreates them; onPause destroys the internet dialog, and onStart and onResume rebuild it.
 */
package com.draleria.app2026;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.draleria.app2026.Activitys.Login.LoginWithMpinActivity;
import com.draleria.app2026.Activitys.Login.LogoutListener;
import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.CallBacks.NotiCallBack;
import com.draleria.app2026.Model.RstResponse;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.google.android.material.button.MaterialButton;

import java.util.Timer;
import java.util.TimerTask;

import org.imaginativeworld.oopsnointernet.ConnectionCallback;
import org.imaginativeworld.oopsnointernet.NoInternetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseActivity extends AppCompatActivity implements LogoutListener {
    public DialogBox dialogBox;
    private Timer timer;
    /**
     * In milliseconds: 60000 ms is one minute.
     */
    private static final long INACTIVE_TIMEOUT = 60000;
    private Boolean isUserTimedOut = false;
    /**
     * Static, so a single timed-out dialog is shared by every subclass; showTimedOutWindow
     * dismisses the previous one before making another.
     */
    private static Dialog mDialog;

    public NoInternetDialog noInternetDialog;
    public NotiCallBack notiCallBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        // Each of these calls replaces the earlier thread and timer, so repeating them in onStart
        // does not leave two running.
        super.onCreate(savedInstanceState, persistentState);
        checkDeviceID();
        startUserSession();
    }

    /**
     * Forwards the intent to the hook each subclass must implement.
     */
    public void onBroadCostDataReceived(Intent intent) {
        onBroadcastReceived(intent);
    }

    protected abstract void onBroadcastReceived(Intent intent);

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onStart() {
        // Restarts the timer and the polling thread that onStop shut down.
        checkDeviceID();
        startUserSession();
        noInternetConnection();
        super.onStart();
    }


    public void startUserSession() {
        cancelTimer();//cancel the timer every user interaction
        // A cancelled java.util.Timer cannot schedule again, so a new Timer is created on each
        // restart.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, not the UI thread.
                OnSessionLogout();
            }
        }, INACTIVE_TIMEOUT);//session times out after one minute of inactivity
    }

    private void cancelTimer() {
        // timer is null before the first session starts.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        cancelTimer();
        startUserSession();
        noInternetConnection();
        super.onResume();
    }

    @Override
    public void onUserInteraction() {
        // Each touch or key press restarts the full 60 s countdown.
        cancelTimer();
        startUserSession();
        super.onUserInteraction();
    }

    private void showDialogs() {
        AlertDialog.Builder warning = new AlertDialog.Builder(BaseActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View logDialog = inflater.inflate(R.layout.session_out_diloags, null);
        MaterialButton ok_btn = logDialog.findViewById(R.id.ok_btn);
        warning.setView(logDialog);
        AlertDialog alertDialog = warning.create();
        alertDialog.setCanceledOnTouchOutside(false);

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK opens the MPIN login screen and finishes this activity before closing the
                // dialog.
                Intent intent = new Intent(BaseActivity.this, LoginWithMpinActivity.class);
                startActivity(intent);
                finish();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    public boolean isInternetConnction() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when the connectivity service is missing or there is no active network.
        if (connectivityManager == null) {
            return false;
        }

        android.net.Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }

        // True if any listed transport or the INTERNET capability is present; a Wi-Fi network
        // counts even when no internet access is confirmed.
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);

        // Check for Wi-Fi, Cellular or Ethernet transport, or internet capability
        return capabilities != null && (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        );
    }

    public void showNoNetworkConnection() {
        final Dialog sDialog = new Dialog(BaseActivity.this, R.style.AlertDialogTheme);
        sDialog.setContentView(R.layout.diloag_for_internet_connection);
        // The dialog can be closed only with its OK button.
        sDialog.setCancelable(false);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();

        MaterialButton ok_btn = sDialog.findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sDialog.dismiss();
            }
        });
    }

    @Override
    public void OnSessionLogout() {
        // Only sets the flag; this method shows no dialog and does not leave the screen.
        isUserTimedOut = true;
    }

    Thread deviceCheckThread;

    /*Methods for device id checking*/
    private void checkDeviceID() {
        if (dialogBox == null) {
            dialogBox = new DialogBox(BaseActivity.this);
        }
        // Interrupts the earlier loop so that calls from both onCreate and onStart do not leave
        // two loops polling.
        if (deviceCheckThread != null) {
            deviceCheckThread.interrupt();
            deviceCheckThread = null;
        }

        deviceCheckThread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        // Sleeps first, so the first check runs 3 s after start; an interrupt
                        // during the sleep throws and ends the loop.
                        Thread.sleep(3000);
                        // Posted to the UI thread because checkDeviceId may start an activity and
                        // finish this one.
                        BaseActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                checkDeviceId();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; run then returns and the thread ends.
                    Thread.currentThread().interrupt();
                } catch (Exception ignored) {
                }
            }
        };
        deviceCheckThread.start();

    }

    private void checkDeviceId() {
        User user = SharedPrefrense.getmInstance(BaseActivity.this).getUser();
        // No request is made without a stored user id.
        if (user != null && user.getUr_id() != null) {
            @SuppressLint("HardwareIds")
            String deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            Call<RstResponse> resultResponseCall = NetworkClient.getmInstance(BaseActivity.this).getApi()
                    .getDataByID(String.valueOf(user.getUr_id()), Variables.app_id);
            resultResponseCall.enqueue(new Callback<RstResponse>() {
                @Override
                public void onResponse(Call<RstResponse> call, Response<RstResponse> response) {
                    // A missing body or value is treated as no change in device.
                    if (response.body() == null || response.body().getResponse() == null) {
                        return;
                    }

                    String oldDeviceId = response.body().getResponse();
                    // Any mismatch sends the user to login. The isFinishing check stops a second
                    // launch when several responses arrive after finish.
                    if (!oldDeviceId.equals(deviceid) && !isFinishing()) {
                        // Stops further polling, since this activity is closing.
                        if (deviceCheckThread != null) {
                            deviceCheckThread.interrupt();
                        }
                        startActivity(new Intent(BaseActivity.this, LoginWithMpinActivity.class));
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<RstResponse> call, Throwable t) {
                }
            });

        }
    }

    public void showTimedOutWindow(String string, Context acContext) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = new Dialog(acContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.diloag_window);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        TextView mOkButton = mDialog.findViewById(R.id.text_ok);
        TextView text_msg = mDialog.findViewById(R.id.text_msg);

        // Empty text or the literal "null" keeps the layout's default message.
        if (string != null && !TextUtils.isEmpty(string) && !string.equalsIgnoreCase("null")) {
            text_msg.setText(string);
        }
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                    Intent intent = new Intent(BaseActivity.this, LoginWithMpinActivity.class);
                    // Clears the task, so the login screen becomes the only activity left.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // acContext must be an Activity, or the cast throws ClassCastException.
        if (!((Activity) acContext).isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Builds a new dialog on each onStart and onResume after destroying the previous one; the field
     * holds only the latest one, and onPause destroys that. The callback ignores connectivity changes.
     */
    private void noInternetConnection() {
        if (this.noInternetDialog != null) {
            this.noInternetDialog.destroy();
            this.noInternetDialog = null;
        }
        NoInternetDialog.Builder builder = new NoInternetDialog.Builder(this);

        builder.setConnectionCallback(
                new ConnectionCallback() {
                    @Override
                    public void hasActiveConnection(boolean hasActiveConnection) {

                    }
                }
        );


        builder.setCancelable(false);

        builder.setNoInternetConnectionTitle("No Internet");
        builder.setNoInternetConnectionMessage("Check your Internet connection and try again");
        builder.setShowInternetOnButtons(true);
        builder.setPleaseTurnOnText("Please turn on");
        builder.setWifiOnButtonText("Wifi");
        builder.setMobileDataOnButtonText("Mobile data");

        builder.setOnAirplaneModeTitle("No Internet");
        builder.setOnAirplaneModeMessage("You have turned on the airplane mode.");
        builder.setPleaseTurnOffText("Please turn off");
        builder.setAirplaneModeOffButtonText("Airplane mode");
        builder.setShowAirplaneModeOffButtons(true);

        NoInternetDialog noInternetDialog = builder.build();
        this.noInternetDialog = noInternetDialog;
    }


    @Override
    protected void onStop() {
        // Timer and polling stop while the activity is hidden; onStart starts them again.
        cancelTimer();
        if (deviceCheckThread != null) {
            deviceCheckThread.interrupt();
            deviceCheckThread = null;
        }
        super.onStop();
    }

    @Override
    protected void onPause() {

        // Destroyed here and rebuilt in onResume, so at most one is kept across pause cycles.
        if (noInternetDialog != null) {
            noInternetDialog.destroy();
            noInternetDialog = null;
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (deviceCheckThread != null) {
            deviceCheckThread.interrupt();
            try {
                // Waits up to 500 ms for the loop to end after the interrupt.
                deviceCheckThread.join(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // If the thread is still alive after the wait, it is logged and stopped by force.
            if (deviceCheckThread.isAlive()) {
                Log.e("Threads", "Serious problem with thread!");
                deviceCheckThread.stop();
            }
        }
        super.onDestroy();
    }

}
