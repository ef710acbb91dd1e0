/*
 * Binds the activity_pre_register layout to typed fields for a login button, a goto_login text and
 * a mobile input field. inflate builds the tree and passes its root to bind, which checks each id
 * in turn and only then calls the private constructor, so every field of an instance is non-null.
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

public final class ActivityPreRegisterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton btnLogin;

    @NonNull
    public final TextView gotoLogin;

    @NonNull
    public final EditText mobile;

    private ActivityPreRegisterBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton btnLogin, @NonNull TextView gotoLogin,
            @NonNull EditText mobile) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.gotoLogin = gotoLogin;
        this.mobile = mobile;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving placement of getRoot() to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root for bind; when attachToParent is true,
        // a non-null parent is needed for addView.
        View root = inflater.inflate(R.layout.activity_pre_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreRegisterBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with its id.
        int id;
        // The order btnLogin, goto_login, mobile decides which id is reported when several are
        // absent: the earliest one.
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

            id = R.id.mobile;
            EditText mobile = ViewBindings.findChildViewById(rootView, id);
            if (mobile == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout, or this cast throws ClassCastException.
            return new ActivityPreRegisterBinding((RelativeLayout) rootView, btnLogin, gotoLogin,
                    mobile);
        }
        // The id's resource name, not its number, goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
