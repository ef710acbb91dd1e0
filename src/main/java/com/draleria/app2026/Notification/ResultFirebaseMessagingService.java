/*
 * Receives Firebase Cloud Messaging pushes, turns each into a market-result notification, and
 * stores refreshed tokens. onMessageReceived takes a market name and a result from the data map,
 * then from the notification payload, then from defaults. shouldShowNotification then checks the
 * user's switches in SharedPrefrense. showResultNotification creates the channel if needed, builds
 * collapsed and expanded RemoteViews, and posts a notification whose tap opens RstShowActivity.
 * onNewToken and getSavedToken share the private preferences file named by PREFS_NAME.
 */
package com.draleria.app2026.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.draleria.app2026.Activitys.RstShowActivity;
import com.draleria.app2026.R;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class ResultFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Preferences file and key shared by onNewToken, which writes them, and getSavedToken, which
     * reads them; changing either loses access to a token already saved.
     */
    public static final String PREFS_NAME = "firebase_push";
    public static final String KEY_FCM_TOKEN = "fcm_token";

    /**
     * Intent extra keys written by showResultNotification; they are also looked up first in the
     * data map, so a sender using these exact keys wins over the fallback keys.
     */
    public static final String EXTRA_MARKET_NAME = "market_name";
    public static final String EXTRA_RESULT = "result";
    public static final String EXTRA_OPENED_FROM_PUSH = "opened_from_push";

    private static final String TAG = "ResultFCM";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> data = remoteMessage.getData();
        // Keys are tried in order and the first non-empty one wins: data
        // {"title":"Morning","open_result":"12"} gives marketName "Morning" and result "12",
        // because market_name, marketName, market and result are all absent.
        String marketName = firstNonEmpty(
                data.get(EXTRA_MARKET_NAME),
                data.get("marketName"),
                data.get("market"),
                data.get("title")
        );
        String result = firstNonEmpty(
                data.get(EXTRA_RESULT),
                data.get("open_result"),
                data.get("close_result"),
                data.get("body")
        );

        // The notification payload's title and body only fill gaps left by the data map; they
        // never override a data value.
        if (remoteMessage.getNotification() != null) {
            marketName = firstNonEmpty(marketName, remoteMessage.getNotification().getTitle());
            result = firstNonEmpty(result, remoteMessage.getNotification().getBody());
        }

        if (TextUtils.isEmpty(marketName)) {
            marketName = getString(R.string.app_name);
        }
        if (TextUtils.isEmpty(result)) {
            result = "New result update available";
        }

        if (!shouldShowNotification(data, marketName, result)) {
            return;
        }

        showResultNotification(marketName, result);
    }

    private boolean shouldShowNotification(Map<String, String> data, String marketName, String result) {
        SharedPrefrense pref = new SharedPrefrense(getApplicationContext());
        // firstNonEmpty returns "" rather than null when all three keys are missing, so
        // toLowerCase here never sees null.
        String type = firstNonEmpty(
                data.get("type"),
                data.get("forGame"),
                data.get("extra_info")
        ).toLowerCase(Locale.US);
        // The starline and jackpot checks search type, market name and result together, so a
        // result text mentioning starline is routed to the starline switch even with no type key.
        String combined = (type + " " + marketName + " " + result).toLowerCase(Locale.US);

        // Order matters: a message matching both starline and jackpot is governed only by the
        // starline switch. A null value, or any value other than "no" in any case, counts as
        // enabled.
        if (combined.contains("starline")) {
            return !"no".equalsIgnoreCase(pref.getStarlineNotification());
        }
        if (combined.contains("jackpot") || combined.contains("ander") || combined.contains("andar")) {
            return !"no".equalsIgnoreCase(pref.getJackpotNotification());
        }
        // Only the type field is searched here; a main-game message is shown only when neither the
        // game switch nor the main switch is "no". Anything unmatched falls back to the main
        // switch alone.
        if (type.contains("market") || type.contains("result") || type.contains("maingame")) {
            return !"no".equalsIgnoreCase(pref.getGameNotification()) && !"no".equalsIgnoreCase(pref.getMainNotification());
        }

        return !"no".equalsIgnoreCase(pref.getMainNotification());
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Overwrites any earlier token, so only the latest one is kept.
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                .edit()
                .putString(KEY_FCM_TOKEN, token)
                .apply();
        Log.d(TAG, "New FCM token saved");
    }

    private void showResultNotification(String marketName, String result) {
        createNotificationChannel();

        Intent intent = new Intent(this, RstShowActivity.class);
        intent.putExtra(EXTRA_OPENED_FROM_PUSH, true);
        intent.putExtra(EXTRA_MARKET_NAME, marketName);
        intent.putExtra(EXTRA_RESULT, result);
        // CLEAR_TOP together with SINGLE_TOP reuses a RstShowActivity already on top of the task
        // and delivers these extras to onNewIntent, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Each push uses its notification id as request code, so every notification keeps its own
        // PendingIntent with its own market and result. FLAG_IMMUTABLE is required from Android 12.
        int notificationId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // The time is the moment of display in the device's time zone, formatted like "02:05 PM".
        String time = new SimpleDateFormat("hh:mm a", Locale.US).format(new Date());
        RemoteViews collapsedView = buildRemoteView(R.layout.notification_layout, marketName, result, time);
        RemoteViews expandedView = buildRemoteView(R.layout.notification_layout_all, marketName, result, time);

        // A plain title and text are set alongside the custom views; DecoratedCustomViewStyle
        // keeps the system header around them.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.result_notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(marketName)
                .setContentText(result)
                .setCustomContentView(collapsedView)
                .setCustomBigContentView(expandedView)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setColor(Color.parseColor("#3F82E3"));

        // Uses the same notificationId as the PendingIntent request code. The modulo keeps it
        // within 0..Integer.MAX_VALUE-1, so the cast stays non-negative. Two pushes in one
        // millisecond share an id, and the later one replaces the earlier.
        NotificationManagerCompat.from(this).notify(notificationId, builder.build());
    }

    /**
     * Both layouts must contain the ids title, body and notification_time. The body gets a
     * "Result: " prefix, so "12" shows as "Result: 12".
     */
    private RemoteViews buildRemoteView(int layoutId, String marketName, String result, String time) {
        RemoteViews views = new RemoteViews(getPackageName(), layoutId);
        views.setTextViewText(R.id.title, marketName);
        views.setTextViewText(R.id.body, "Result: " + result);
        views.setTextViewText(R.id.notification_time, time);
        return views;
    }

    /**
     * Runs before every post. Below Android O there are no channels, so it returns at once. An
     * existing channel is left untouched, so later edits to its name or importance here won't
     * reach devices that already created it.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }

        String channelId = getString(R.string.result_notification_channel_id);
        NotificationChannel existing = manager.getNotificationChannel(channelId);
        if (existing != null) {
            return;
        }

        NotificationChannel channel = new NotificationChannel(
                channelId,
                getString(R.string.result_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
        );
        channel.setDescription("Market result push notifications");
        channel.enableLights(true);
        channel.enableVibration(true);
        manager.createNotificationChannel(channel);
    }

    public static String getSavedToken(Context context) {
        return context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                .getString(KEY_FCM_TOKEN, "");
    }

    /**
     * Uses TextUtils.isEmpty, so both null and "" are skipped; returns "" rather than null when no
     * value qualifies.
     */
    private String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }
}
