/*
 * Gives typed access to the views of the activity_oe layout so callers never look them up by id
 * themselves. Either inflate overload builds the view tree from that layout and passes its root to
 * bind. bind finds every required child, wraps the toolbar view in a ToolbarLayoutBinding, and
 * hands them all to the private constructor. All public fields are final, so one binding stays
 * tied to one view tree, and getRoot returns the same root that bind received.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Instances exist only through bind, called directly or via inflate, since the constructor is
 * private.
 */
public final class ActivityOeBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the very view passed to bind, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton btnAdd;

    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final RecyclerView cartRecyclerView;

    @NonNull
    public final MaterialCheckBox evenCheck;

    @NonNull
    public final RelativeLayout gameContainer;

    @NonNull
    public final TextView gmsType;

    @NonNull
    public final MaterialCheckBox oddCheck;

    @NonNull
    public final TextView playDate;

    @NonNull
    public final EditText point;

    @NonNull
    public final CardView selectGmsType;

    @NonNull
    public final LinearLayout submitArea;

    /**
     * A nested binding rather than a view: ToolbarLayoutBinding.bind wraps the view under
     * R.id.toolbar, and that view's own children are reached through this object.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbar;

    @NonNull
    public final TextView totalBd;

    @NonNull
    public final TextView totalPoint;

    /**
     * Only bind calls this, after each lookup has returned non-null, which is what backs the
     * NonNull marks.
     */
    private ActivityOeBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnAdd,
            @NonNull MaterialButton btnSubmit, @NonNull RecyclerView cartRecyclerView,
            @NonNull MaterialCheckBox evenCheck, @NonNull RelativeLayout gameContainer,
            @NonNull TextView gmsType, @NonNull MaterialCheckBox oddCheck,
            @NonNull TextView playDate, @NonNull EditText point,
            @NonNull CardView selectGmsType, @NonNull LinearLayout submitArea,
            @NonNull ToolbarLayoutBinding toolbar, @NonNull TextView totalBd,
            @NonNull TextView totalPoint) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnSubmit = btnSubmit;
        this.cartRecyclerView = cartRecyclerView;
        this.evenCheck = evenCheck;
        this.gameContainer = gameContainer;
        this.gmsType = gmsType;
        this.oddCheck = oddCheck;
        this.playDate = playDate;
        this.point = point;
        this.selectGmsType = selectGmsType;
        this.submitArea = submitArea;
        this.toolbar = toolbar;
        this.totalBd = totalBd;
        this.totalPoint = totalPoint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and false, the root gets no layout params from a container and is
     * attached nowhere, so the caller adds getRoot() itself, for example by passing it to
     * setContentView.
     */
    @NonNull
    public static ActivityOeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root, which bind needs, while
        // a given parent still supplies layout params; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_oe, parent, false);
        // When true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with NullPointerException naming the first missing id, or with ClassCastException if
     * rootView is not a RelativeLayout or a found view has another class than its local.
     */
    @NonNull
    public static ActivityOeBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with its id.
        int id;
        // id lives outside this block, so after a break it still holds the lookup that failed. The
        // order is fixed: if both even_check and point are absent, the break at even_check comes
        // first and only that id reaches the message.
        missingId: {
            id = R.id.btn_add;
            // findChildViewById searches the root's descendants, and the assignment casts the
            // result to the local's type.
            MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cart_recycler_view;
            RecyclerView cartRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (cartRecyclerView == null) {
                break missingId;
            }

            id = R.id.even_check;
            MaterialCheckBox evenCheck = ViewBindings.findChildViewById(rootView, id);
            if (evenCheck == null) {
                break missingId;
            }

            id = R.id.game_container;
            RelativeLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameContainer == null) {
                break missingId;
            }

            id = R.id.gms_type;
            TextView gmsType = ViewBindings.findChildViewById(rootView, id);
            if (gmsType == null) {
                break missingId;
            }

            id = R.id.odd_check;
            MaterialCheckBox oddCheck = ViewBindings.findChildViewById(rootView, id);
            if (oddCheck == null) {
                break missingId;
            }

            id = R.id.play_date;
            TextView playDate = ViewBindings.findChildViewById(rootView, id);
            if (playDate == null) {
                break missingId;
            }

            id = R.id.point;
            EditText point = ViewBindings.findChildViewById(rootView, id);
            if (point == null) {
                break missingId;
            }

            id = R.id.select_gms_type;
            CardView selectGmsType = ViewBindings.findChildViewById(rootView, id);
            if (selectGmsType == null) {
                break missingId;
            }

            id = R.id.submit_area;
            LinearLayout submitArea = ViewBindings.findChildViewById(rootView, id);
            if (submitArea == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Held as a plain View because ToolbarLayoutBinding binds its children on the next
            // line, before the remaining lookups continue.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

            id = R.id.total_bd;
            TextView totalBd = ViewBindings.findChildViewById(rootView, id);
            if (totalBd == null) {
                break missingId;
            }

            id = R.id.total_point;
            TextView totalPoint = ViewBindings.findChildViewById(rootView, id);
            if (totalPoint == null) {
                break missingId;
            }

            return new ActivityOeBinding((RelativeLayout) rootView, btnAdd, btnSubmit,
                    cartRecyclerView, evenCheck, gameContainer, gmsType, oddCheck, playDate, point,
                    selectGmsType, submitArea, binding_toolbar, totalBd, totalPoint);
        }
        // getResourceName gives the id's full package:type/name form, so the message names the
        // view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
