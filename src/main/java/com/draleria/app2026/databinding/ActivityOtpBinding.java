/*
 * Gives typed access to the activity_otp layout. The inflate overloads build the tree and pass its
 * RelativeLayout root to bind, which finds the btnLogin button, the goto_login text and the otp
 * field, then stores them through the private constructor. A missing view stops bind with an
 * exception that names it.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityOtpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton btnLogin;

    @NonNull
    public final TextView gotoLogin;

    @NonNull
    public final EditText otp;

    private ActivityOtpBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnLogin,
            @NonNull TextView gotoLogin, @NonNull EditText otp) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.gotoLogin = gotoLogin;
        this.otp = otp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the layout root rather than the parent; addView below
        // attaches it instead, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOtpBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with its id.
        int id;
        // Lookups go btnLogin, goto_login, otp, and id keeps the one that failed, so if all three
        // are absent only btnLogin is named.
        missingId: {
            id = R.id.btnLogin;
            MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.goto_login;
            TextView gotoLogin = ViewBindings.findChildViewById(rootView, id);
            if (gotoLogin == null) {
                break missingId;
            }

            id = R.id.otp;
            EditText otp = ViewBindings.findChildViewById(rootView, id);
            if (otp == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new ActivityOtpBinding((RelativeLayout) rootView, btnLogin, gotoLogin, otp);
        }
        // getResourceName gives the full package:type/name of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
