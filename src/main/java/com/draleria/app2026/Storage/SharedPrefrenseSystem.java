package com.draleria.app2026.Storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.draleria.app2026.Model.AllowSystemModel;
import com.draleria.app2026.SpecialClesses.Variables;
import com.google.gson.Gson;

/**
 * App-wide switches, kept apart from SharedPrefrense so that logging out leaves them alone.
 */
public class SharedPrefrenseSystem {

    private static final String PREF_NAME = "app2026_system";
    private static final String KEY_ALLOW_SECTION = "allow_section";

    private final SharedPreferences sharedPreferences;

    public SharedPrefrenseSystem(Context context) {
        Context app = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        this.sharedPreferences = app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored section switches (JSON of AllowSystemModel). Nothing in the app stores them, so
     * normally the default comes back: every section "yes", with the app's own app_id. Never null.
     */
    public AllowSystemModel getAllowSection() {
        String json = sharedPreferences.getString(KEY_ALLOW_SECTION, null);
        AllowSystemModel model = null;
        if (json != null && !json.isEmpty()) {
            model = new Gson().fromJson(json, AllowSystemModel.class);
        }
        if (model == null) {
            model = new AllowSystemModel("", "yes", "yes", "yes", "yes", "yes", Variables.app_id);
        }
        return model;
    }
}
