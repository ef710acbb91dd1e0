package com.draleria.app2026.Storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.draleria.app2026.Model.User;
import com.google.gson.Gson;

/**
 * The app's session and settings store. The constructor and getmInstance use the same
 * SharedPreferences file, so values written through one are read through the other.
 * Every String getter returns "" when nothing was saved, never null; getUser returns null then.
 */
public class SharedPrefrense {

    private static final String PREF_NAME = "app2026_session";
    private static final String KEY_USER = "user";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_WELCOME_MESSAGE = "welcome_message";
    private static final String KEY_VERSION_CODE = "pb_version_code";
    private static final String KEY_KEYWORDS = "keywords";
    private static final String KEY_FIRST_TIME_LOGIN = "first_time_login";
    private static final String KEY_MAIN_NOTIFICATION = "main_notification";
    private static final String KEY_GAME_NOTIFICATION = "game_notification";
    private static final String KEY_STARLINE_NOTIFICATION = "starline_notification";
    private static final String KEY_JACKPOT_NOTIFICATION = "jackpot_notification";

    private static SharedPrefrense mInstance;

    private final Context context;
    private final SharedPreferences sharedPreferences;

    public SharedPrefrense(Context context) {
        this.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        this.sharedPreferences = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reuses the instance while the application context stays the same.
     */
    public static synchronized SharedPrefrense getmInstance(Context context) {
        Context app = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (mInstance == null || mInstance.context != app) {
            mInstance = new SharedPrefrense(app);
        }
        return mInstance;
    }

    /**
     * Stores the whole user as JSON, replacing any earlier one. A stored user is what makes
     * isLoggedIn true.
     */
    public void SaveUser(User user) {
        sharedPreferences.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public User getUser() {
        String json = sharedPreferences.getString(KEY_USER, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, User.class);
    }

    public boolean isLoggedIn() {
        return getUser() != null;
    }

    public void saveToken(String token) {
        sharedPreferences.edit().putString(KEY_TOKEN, token).apply();
    }

    public void saveWelcomeMessage(String message) {
        sharedPreferences.edit().putString(KEY_WELCOME_MESSAGE, message).apply();
    }

    public String getWelcomeMessage() {
        return getText(KEY_WELCOME_MESSAGE);
    }

    public void savePbVersionCode(String versionCode) {
        sharedPreferences.edit().putString(KEY_VERSION_CODE, versionCode).apply();
    }

    /**
     * keywords is the keyword list already turned into JSON by the caller.
     */
    public void saveKeywords(String keywords) {
        sharedPreferences.edit().putString(KEY_KEYWORDS, keywords).apply();
    }

    public void saveFirstTimeLogin(String value) {
        sharedPreferences.edit().putString(KEY_FIRST_TIME_LOGIN, value).apply();
    }

    public String getFirstTimeLogin() {
        return getText(KEY_FIRST_TIME_LOGIN);
    }

    public void saveMainNotification(String value) {
        sharedPreferences.edit().putString(KEY_MAIN_NOTIFICATION, value).apply();
    }

    public String getMainNotification() {
        return getText(KEY_MAIN_NOTIFICATION);
    }

    public void saveGameNotification(String value) {
        sharedPreferences.edit().putString(KEY_GAME_NOTIFICATION, value).apply();
    }

    public String getGameNotification() {
        return getText(KEY_GAME_NOTIFICATION);
    }

    public void saveStarlineNotification(String value) {
        sharedPreferences.edit().putString(KEY_STARLINE_NOTIFICATION, value).apply();
    }

    public String getStarlineNotification() {
        return getText(KEY_STARLINE_NOTIFICATION);
    }

    public void saveJackpotNotification(String value) {
        sharedPreferences.edit().putString(KEY_JACKPOT_NOTIFICATION, value).apply();
    }

    public String getJackpotNotification() {
        return getText(KEY_JACKPOT_NOTIFICATION);
    }

    /**
     * Logs out: removes the stored user and token, so isLoggedIn turns false. The notification
     * settings, first-run flag and server texts stay. SharedPrefrenseSystem is not touched.
     */
    public void clear() {
        sharedPreferences.edit().remove(KEY_USER).remove(KEY_TOKEN).apply();
    }

    private String getText(String key) {
        String value = sharedPreferences.getString(key, "");
        return value != null ? value : "";
    }
}
