/*
 * Gives typed access to the activity_psb layout's views. Either inflate overload builds the tree
 * and passes its root to bind, which looks up each required child by id in a fixed order and only
 * then calls the private constructor. Unlike the bindings above that wrap R.id.toolbar in
 * ToolbarLayoutBinding, this one keeps the toolbar as a plain RelativeLayout field.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;

/**
 * Only bind creates instances, since the constructor is private.
 */
public final class ActivityPsbBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnHelp;

    @NonNull
    public final ImageView btnView;

    @NonNull
    public final RelativeLayout notFound;

    @NonNull
    public final RecyclerView psbRecyclerview;

    /**
     * Typed as SwipeRefreshLayout, so callers can set its refresh listener and stop its spinner
     * through this field.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView title;

    /**
     * Typed as RelativeLayout, so bind fails with ClassCastException if the view under
     * R.id.toolbar has another class.
     */
    @NonNull
    public final RelativeLayout toolbar;

    private ActivityPsbBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
            @NonNull TextView btnHelp, @NonNull ImageView btnView,
            @NonNull RelativeLayout notFound, @NonNull RecyclerView psbRecyclerview,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title,
            @NonNull RelativeLayout toolbar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnHelp = btnHelp;
        this.btnView = btnView;
        this.notFound = notFound;
        this.psbRecyclerview = psbRecyclerview;
        this.swipeRefresh = swipeRefresh;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPsbBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPsbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root for bind; a given parent only
        // lends layout params until addView below attaches the root.
        View root = inflater.inflate(R.layout.activity_psb, parent, false);
        // Needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPsbBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with its id.
        int id;
        // id is declared before this block, so a break leaves it at the failed lookup. With both
        // btn_help and title missing, btn_help is checked first and is the one reported.
        missingId: {
            id = R.id.btn_back;
            // findChildViewById searches the root's descendants and returns null when the id is
            // absent; the assignment casts the result to ImageView.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_help;
            TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            id = R.id.btn_view;
            ImageView btnView = ViewBindings.findChildViewById(rootView, id);
            if (btnView == null) {
                break missingId;
            }

            id = R.id.not_found;
            RelativeLayout notFound = ViewBindings.findChildViewById(rootView, id);
            if (notFound == null) {
                break missingId;
            }

            id = R.id.psb_recyclerview;
            RecyclerView psbRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (psbRecyclerview == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the bound root is not a RelativeLayout.
            return new ActivityPsbBinding((RelativeLayout) rootView, btnBack, btnHelp, btnView,
                    notFound, psbRecyclerview, swipeRefresh, title, toolbar);
        }
        // The resource name of the failed id, in package:type/name form, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
