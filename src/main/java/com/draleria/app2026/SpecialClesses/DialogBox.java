/*
 * Shows dialogs for one Activity: a message dialog, a market timing dialog and a spinner loader.
 * The message and timing dialogs share the sDialog field, and each call replaces it with a new
 * Dialog. The loader lives in the separate dialog field, so it can be open alongside them.
 * ShowLoader must run before CloseLoader, which dismisses the loader created by the latest
 * ShowLoader call.
 */
package com.draleria.app2026.SpecialClesses;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;

public class DialogBox {
    /**
     * The owning Activity; every Dialog is created against it, so it must still be alive when a
     * Show method runs.
     */
    Activity activity;
    View view;
    Dialog dialog,sDialog;

    public DialogBox(Activity activity) {
        this.activity = activity;
    }

    /**
     * icons selects the layout, either "success" or "error". Both layouts must provide the ids
     * btn_ok and message. Back presses and outside taps are disabled, so only the OK button closes
     * the dialog.
     */
    public void ShowDialogBox(String message, String icons) {
        sDialog = new Dialog(activity,R.style.AlertDialogTheme);
        if (icons.equals("success")) {
            sDialog.setContentView(R.layout.success_layout);
        } else if (icons.equals("error")) {
            sDialog.setContentView(R.layout.error_layout);
        }
        // Makes the window wrap its content rather than take the theme's default size.
        sDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sDialog.setCancelable(false);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
        MaterialButton ok_btn = (MaterialButton) sDialog.findViewById(R.id.btn_ok);
        TextView messages = (TextView) sDialog.findViewById(R.id.message);
        messages.setText(message);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sDialog.dismiss();
            }
        });
    }

    /**
     * marketStatus is the text shown, while status only picks its colour: exactly "open" gives
     * green, and anything else, such as "Open" or "closed", gives red. Both the OK button and the
     * close icon dismiss the dialog.
     */
    public void ShowTimeDialogBox(String marketName,String dayName, String marketStatus,String status, String openTime, String closeTime, String openBdTime, String closeBdTime) {
        sDialog = new Dialog(activity, R.style.AlertDialogTheme);
        sDialog.setContentView(R.layout.time_dialog);
        sDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sDialog.setCancelable(false);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
        MaterialButton ok_btn = (MaterialButton) sDialog.findViewById(R.id.btn_ok);
        TextView market_name = (TextView) sDialog.findViewById(R.id.market_name);
        TextView day_name = (TextView) sDialog.findViewById(R.id.day_name);
        TextView market_status = (TextView) sDialog.findViewById(R.id.market_status);
        TextView open_time = (TextView) sDialog.findViewById(R.id.open_time);
        TextView close_time = (TextView) sDialog.findViewById(R.id.close_time);
        TextView open_bd_time = (TextView) sDialog.findViewById(R.id.open_bd_time);
        TextView close_bd_time = (TextView) sDialog.findViewById(R.id.close_bd_time);
        ImageView btnClose = (ImageView) sDialog.findViewById(R.id.btn_close);
        market_name.setText(marketName);
        day_name.setText(dayName);
        market_status.setText(marketStatus);
        if(status.equals("open")){
            market_status.setTextColor(Color.GREEN);
        }else {
            market_status.setTextColor(Color.RED);
        }
        open_time.setText(openTime);
        close_time.setText(closeTime);
        open_bd_time.setText(openBdTime);
        close_bd_time.setText(closeBdTime);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * touchable controls dismissal by an outside tap and cancelable controls dismissal by the back
     * button; with both false, only CloseLoader can remove the spinner.
     */
    public void ShowLoader(boolean touchable, boolean cancelable) {
        dialog = new Dialog(activity, R.style.AlertDialogTheme);
        dialog.setContentView(R.layout.custome_preloader_spin);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(touchable);
        dialog.show();
    }

    public void CloseLoader() {
        dialog.dismiss();
    }
}
