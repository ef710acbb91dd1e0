/*
 * Lets the user switch four notification categories on or off and stores each one as the string
 * yes or no in SharedPrefrense. The switches are first set from the stored values, and only then
 * are their listeners attached, so each later toggle writes its new state straight back. There are
 * no other reads or writes, and the back button just finishes the screen.
 */
package com.draleria.app2026.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.R;
import com.draleria.app2026.Storage.SharedPrefrense;

public class SettingsActivity extends BaseActivity {
    ImageView btn_back;
    Switch main_notification, game_notification, game_starline_notification, ander_bahar_notification;
    SharedPrefrense sharedPrefrense;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        btn_back = findViewById(R.id.btn_back);

        main_notification = findViewById(R.id.main_notification);
        game_notification = findViewById(R.id.game_notification);
        game_starline_notification = findViewById(R.id.game_starline_notification);
        ander_bahar_notification = findViewById(R.id.ander_bahar_notification);

        sharedPrefrense = new SharedPrefrense(this);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // This must run before the listeners are attached; otherwise restoring the states would
        // fire them and write every value back, turning any stored value other than yes into no.
        setSwitchs();

        main_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The listener reads isChecked rather than its boolean argument; both hold the new
                // state.
                if (main_notification.isChecked()){
                    sharedPrefrense.saveMainNotification("yes");
                } else {
                    sharedPrefrense.saveMainNotification("no");
                }
            }
        });

        game_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (game_notification.isChecked()){
                    sharedPrefrense.saveGameNotification("yes");
                } else {
                    sharedPrefrense.saveGameNotification("no");
                }
            }
        });

        game_starline_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (game_starline_notification.isChecked()){
                    sharedPrefrense.saveStarlineNotification("yes");
                } else {
                    sharedPrefrense.saveStarlineNotification("no");
                }
            }
        });

        // This switch is backed by the Jackpot preference, the same one setSwitchs reads for it.
        ander_bahar_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (ander_bahar_notification.isChecked()){
                    sharedPrefrense.saveJackpotNotification("yes");
                } else {
                    sharedPrefrense.saveJackpotNotification("no");
                }
            }
        });
    }

    /**
     * Any stored value other than exactly yes leaves its switch unchecked; for example, no or Yes
     * with a capital letter both show it as off.
     */
    private void setSwitchs(){
        String main_noti = sharedPrefrense.getMainNotification();
        String game_noti = sharedPrefrense.getGameNotification();
        String starline_noti = sharedPrefrense.getStarlineNotification();
        String ander_bahar_noti = sharedPrefrense.getJackpotNotification();

        if (main_noti.equals("yes")){
            main_notification.setChecked(true);
        } else {
            main_notification.setChecked(false);
        }

        if (game_noti.equals("yes")){
            game_notification.setChecked(true);
        } else {
            game_notification.setChecked(false);
        }

        if (starline_noti.equals("yes")){
            game_starline_notification.setChecked(true);
        } else {
            game_starline_notification.setChecked(false);
        }

        if (ander_bahar_noti.equals("yes")){
            ander_bahar_notification.setChecked(true);
        } else {
            ander_bahar_notification.setChecked(false);
        }
    }

    /**
     * Overrides the BaseActivity broadcast hook with no action.
     */
    @Override
    protected void onBroadcastReceived(Intent data) {
    }
}
