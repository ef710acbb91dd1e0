/*
 * Stand-in for the org.imaginativeworld.oopsnointernet library, which no package registry serves.
 * Written from this app's calls only (BaseActivity); it is not the library's code.
 */
package org.imaginativeworld.oopsnointernet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Watches connectivity from build() until destroy(). While there is no connection it shows an
 * AlertDialog (airplane-mode wording when airplane mode is on, with buttons that open the matching
 * system settings); when a connection comes back the dialog is dismissed. Every change of state is
 * reported to the ConnectionCallback. Building a new dialog for an activity destroys the previous
 * one for that activity, so at most one watches and shows per activity.
 */
public class NoInternetDialog {
    private static final Map<Activity, NoInternetDialog> LIVE = new WeakHashMap<>();

    private final Activity activity;
    private final Builder options;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    private AlertDialog dialog;
    private boolean dialogForAirplaneMode;
    private Boolean lastConnected;
    private boolean destroyed;

    private NoInternetDialog(Builder builder) {
        this.activity = builder.activity;
        this.options = builder;
        NoInternetDialog previous = LIVE.put(activity, this);
        if (previous != null && previous != this) {
            previous.destroy();
        }
        startWatching();
        update();
    }

    private void startWatching() {
        connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                postUpdate();
            }

            @Override
            public void onLost(Network network) {
                postUpdate();
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                postUpdate();
            }
        };
        try {
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
        } catch (RuntimeException e) {
            // Without a callback the state is still checked on every build().
            networkCallback = null;
        }
    }

    private void postUpdate() {
        handler.post(this::update);
    }

    /**
     * Same test as the app's own check: the active network has a Wi-Fi, cellular or Ethernet
     * transport, or the internet capability.
     */
    private boolean hasConnection() {
        if (connectivityManager == null) {
            return false;
        }
        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        return capabilities != null && (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
    }

    private boolean isAirplaneModeOn() {
        return Settings.Global.getInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    private void update() {
        if (destroyed) {
            return;
        }
        boolean connected = hasConnection();
        if (lastConnected == null || lastConnected != connected) {
            lastConnected = connected;
            if (options.connectionCallback != null) {
                options.connectionCallback.hasActiveConnection(connected);
            }
        }
        if (connected) {
            dismissDialog();
        } else {
            showDialog(isAirplaneModeOn());
        }
    }

    private void showDialog(boolean airplaneMode) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            if (dialogForAirplaneMode == airplaneMode) {
                return;
            }
            dialog.dismiss();
        }
        // Only a stock AlertDialog is built here, holding the Builder's title, message and button
        // texts, whereas the library shows its own styled dialog layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(options.cancelable);
        if (airplaneMode) {
            builder.setTitle(options.onAirplaneModeTitle);
            if (options.showAirplaneModeOffButtons) {
                builder.setMessage(join(options.onAirplaneModeMessage, options.pleaseTurnOffText));
                builder.setPositiveButton(options.airplaneModeOffButtonText,
                        (d, which) -> openSettings(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
            } else {
                builder.setMessage(options.onAirplaneModeMessage);
            }
        } else {
            builder.setTitle(options.noInternetConnectionTitle);
            if (options.showInternetOnButtons) {
                builder.setMessage(join(options.noInternetConnectionMessage, options.pleaseTurnOnText));
                builder.setPositiveButton(options.wifiOnButtonText,
                        (d, which) -> openSettings(Settings.ACTION_WIFI_SETTINGS));
                builder.setNeutralButton(options.mobileDataOnButtonText,
                        (d, which) -> openSettings(Settings.ACTION_DATA_ROAMING_SETTINGS));
            } else {
                builder.setMessage(options.noInternetConnectionMessage);
            }
        }
        dialog = builder.create();
        dialogForAirplaneMode = airplaneMode;
        dialog.show();
    }

    private static String join(String message, String hint) {
        if (hint == null || hint.isEmpty()) {
            return message;
        }
        return (message == null ? "" : message + "\n\n") + hint;
    }

    private void openSettings(String action) {
        try {
            activity.startActivity(new Intent(action));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * Stops watching and dismisses the dialog. Safe to call more than once.
     */
    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (connectivityManager != null && networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (RuntimeException ignored) {
            }
            networkCallback = null;
        }
        dismissDialog();
        if (LIVE.get(activity) == this) {
            LIVE.remove(activity);
        }
    }

    public static class Builder {
        private final Activity activity;
        private ConnectionCallback connectionCallback;
        private boolean cancelable;
        private String noInternetConnectionTitle;
        private String noInternetConnectionMessage;
        private boolean showInternetOnButtons;
        private String pleaseTurnOnText;
        private String wifiOnButtonText;
        private String mobileDataOnButtonText;
        private String onAirplaneModeTitle;
        private String onAirplaneModeMessage;
        private String pleaseTurnOffText;
        private String airplaneModeOffButtonText;
        private boolean showAirplaneModeOffButtons;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setConnectionCallback(ConnectionCallback connectionCallback) {
            this.connectionCallback = connectionCallback;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setNoInternetConnectionTitle(String title) {
            this.noInternetConnectionTitle = title;
            return this;
        }

        public Builder setNoInternetConnectionMessage(String message) {
            this.noInternetConnectionMessage = message;
            return this;
        }

        public Builder setShowInternetOnButtons(boolean show) {
            this.showInternetOnButtons = show;
            return this;
        }

        public Builder setPleaseTurnOnText(String text) {
            this.pleaseTurnOnText = text;
            return this;
        }

        public Builder setWifiOnButtonText(String text) {
            this.wifiOnButtonText = text;
            return this;
        }

        public Builder setMobileDataOnButtonText(String text) {
            this.mobileDataOnButtonText = text;
            return this;
        }

        public Builder setOnAirplaneModeTitle(String title) {
            this.onAirplaneModeTitle = title;
            return this;
        }

        public Builder setOnAirplaneModeMessage(String message) {
            this.onAirplaneModeMessage = message;
            return this;
        }

        public Builder setPleaseTurnOffText(String text) {
            this.pleaseTurnOffText = text;
            return this;
        }

        public Builder setAirplaneModeOffButtonText(String text) {
            this.airplaneModeOffButtonText = text;
            return this;
        }

        public Builder setShowAirplaneModeOffButtons(boolean show) {
            this.showAirplaneModeOffButtons = show;
            return this;
        }

        /**
         * Creates the dialog, which starts watching connectivity at once and shows itself if
         * there is no connection.
         */
        public NoInternetDialog build() {
            return new NoInternetDialog(this);
        }
    }
}
