/*
 * Binds the activity_pnl_grp layout to typed fields. inflate creates the tree and calls bind,
 * which resolves each required child by id, wraps the toolbar view in ToolbarLayoutBinding and
 * builds the instance through the private constructor. A failed lookup stops bind before anything
 * is built, so every view reference in an instance is non-null. The fields are final, tying each
 * binding to the single tree it was bound to.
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
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;

/**
 * The constructor is private, so bind is the only path that creates one.
 */
public final class ActivityPnlGrpBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view bind received, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton btnAdd;

    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final RecyclerView cartRecyclerView;

    /**
     * Typed as AppCompatAutoCompleteTextView, so callers can give it an adapter of suggestions as
     * well as read its text; a view of another class under R.id.digit makes bind fail with
     * ClassCastException.
     */
    @NonNull
    public final AppCompatAutoCompleteTextView digit;

    @NonNull
    public final RelativeLayout gameContainer;

    @NonNull
    public final TextView gmsType;

    @NonNull
    public final TextView playDate;

    @NonNull
    public final EditText point;

    @NonNull
    public final CardView selectGmsType;

    @NonNull
    public final LinearLayout submitArea;

    /**
     * Not a view but the ToolbarLayoutBinding built from the view under R.id.toolbar.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbar;

    @NonNull
    public final TextView totalBd;

    @NonNull
    public final TextView totalPoint;

    /**
     * Called only from bind after every lookup succeeded; it just stores the arguments.
     */
    private ActivityPnlGrpBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnAdd,
            @NonNull MaterialButton btnSubmit, @NonNull RecyclerView cartRecyclerView,
            @NonNull AppCompatAutoCompleteTextView digit, @NonNull RelativeLayout gameContainer,
            @NonNull TextView gmsType, @NonNull TextView playDate, @NonNull EditText point,
            @NonNull CardView selectGmsType, @NonNull LinearLayout submitArea,
            @NonNull ToolbarLayoutBinding toolbar, @NonNull TextView totalBd,
            @NonNull TextView totalPoint) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnSubmit = btnSubmit;
        this.cartRecyclerView = cartRecyclerView;
        this.digit = digit;
        this.gameContainer = gameContainer;
        this.gmsType = gmsType;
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

    @NonNull
    public static ActivityPnlGrpBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and no attachment; the caller then places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPnlGrpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root instead of the parent, which
        // bind needs; a given parent still lends its layout params.
        View root = inflater.inflate(R.layout.activity_pnl_grp, parent, false);
        // attachToParent true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing id, or ClassCastException when rootView
     * is not a RelativeLayout.
     */
    @NonNull
    public static ActivityPnlGrpBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with its id.
        int id;
        // Because id is declared before this block, a break leaves it at the lookup that failed.
        // Later lookups never run, so with btn_add and total_point both absent only btn_add is
        // reported.
        missingId: {
            id = R.id.btn_add;
            // findChildViewById looks through the root's descendants and returns null when nothing
            // carries the id.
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

            id = R.id.digit;
            AppCompatAutoCompleteTextView digit = ViewBindings.findChildViewById(rootView, id);
            if (digit == null) {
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
            // Looked up as a plain View; ToolbarLayoutBinding binds its children on the next line.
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

            // Reached only when no lookup broke out of the block.
            return new ActivityPnlGrpBinding((RelativeLayout) rootView, btnAdd, btnSubmit,
                    cartRecyclerView, digit, gameContainer, gmsType, playDate, point,
                    selectGmsType, submitArea, binding_toolbar, totalBd, totalPoint);
        }
        // Turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
