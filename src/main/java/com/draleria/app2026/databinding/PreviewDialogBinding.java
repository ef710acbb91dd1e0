/*
 * Turns the preview_dialog layout, a CardView root with sixteen required children, into a holder
 * of direct references to them. inflate builds the tree and always passes the root to bind, and
 * bind checks every child in a fixed order, throwing at the first one absent. The children mix
 * five RelativeLayouts, seven TextViews, two LinearLayouts, one ImageView and one RecyclerView,
 * and each field is already typed to the class checked in bind. A caller either gets all sixteen
 * references non-null or gets an exception naming the missing id.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class PreviewDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout btnCancel;

  @NonNull
  public final ImageView btnCloseDialog;

  @NonNull
  public final RelativeLayout btnSubmit;

  @NonNull
  public final RelativeLayout containerLine;

  @NonNull
  public final RelativeLayout containerLine2;

  @NonNull
  public final LinearLayout ctB;

  @NonNull
  public final TextView marketName;

  @NonNull
  public final TextView messages;

  @NonNull
  public final TextView plyDate;

  @NonNull
  public final TextView pointAfterDeduction;

  @NonNull
  public final TextView pointBeforeDeduction;

  @NonNull
  public final LinearLayout pointInfo;

  @NonNull
  public final RecyclerView previewCartRecyclerView;

  @NonNull
  public final RelativeLayout titleBars;

  @NonNull
  public final TextView totalBds;

  @NonNull
  public final TextView totalPoints;

  /**
   * Private, so instances come only from bind; its sixteen child parameters follow bind's lookup
   * order. A new view in the layout needs a matching field, parameter and lookup.
   */
  private PreviewDialogBinding(@NonNull CardView rootView, @NonNull RelativeLayout btnCancel,
      @NonNull ImageView btnCloseDialog, @NonNull RelativeLayout btnSubmit,
      @NonNull RelativeLayout containerLine, @NonNull RelativeLayout containerLine2,
      @NonNull LinearLayout ctB, @NonNull TextView marketName, @NonNull TextView messages,
      @NonNull TextView plyDate, @NonNull TextView pointAfterDeduction,
      @NonNull TextView pointBeforeDeduction, @NonNull LinearLayout pointInfo,
      @NonNull RecyclerView previewCartRecyclerView, @NonNull RelativeLayout titleBars,
      @NonNull TextView totalBds, @NonNull TextView totalPoints) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCloseDialog = btnCloseDialog;
    this.btnSubmit = btnSubmit;
    this.containerLine = containerLine;
    this.containerLine2 = containerLine2;
    this.ctB = ctB;
    this.marketName = marketName;
    this.messages = messages;
    this.plyDate = plyDate;
    this.pointAfterDeduction = pointAfterDeduction;
    this.pointBeforeDeduction = pointBeforeDeduction;
    this.pointInfo = pointInfo;
    this.previewCartRecyclerView = previewCartRecyclerView;
    this.titleBars = titleBars;
    this.totalBds = totalBds;
    this.totalPoints = totalPoints;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // The CardView returned here is the view to hand to a dialog or container.
    return rootView;
  }

  @NonNull
  public static PreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout_ params from XML stay unapplied until the view
    // is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the CardView root that bind needs, since true would
    // make LayoutInflater return parent; the manual add needs a non-null parent.
    View root = inflater.inflate(R.layout.preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still set.
    int id;
    missingId: {
      // id is set before each lookup so that leaving the block keeps the failing one; with
      // btn_cancel and total_points both absent, only btn_cancel is named.
      id = R.id.btn_cancel;
      // btn_cancel and btn_submit are RelativeLayouts, not Buttons, so the typed fields expose
      // container methods only; a Button under these ids would throw ClassCastException here.
      RelativeLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close_dialog;
      ImageView btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      RelativeLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.container_line;
      RelativeLayout containerLine = ViewBindings.findChildViewById(rootView, id);
      if (containerLine == null) {
        break missingId;
      }

      id = R.id.container_line2;
      RelativeLayout containerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (containerLine2 == null) {
        break missingId;
      }

      id = R.id.ct_b;
      LinearLayout ctB = ViewBindings.findChildViewById(rootView, id);
      if (ctB == null) {
        break missingId;
      }

      id = R.id.market_name;
      TextView marketName = ViewBindings.findChildViewById(rootView, id);
      if (marketName == null) {
        break missingId;
      }

      id = R.id.messages;
      TextView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.ply_date;
      TextView plyDate = ViewBindings.findChildViewById(rootView, id);
      if (plyDate == null) {
        break missingId;
      }

      id = R.id.point_after_deduction;
      TextView pointAfterDeduction = ViewBindings.findChildViewById(rootView, id);
      if (pointAfterDeduction == null) {
        break missingId;
      }

      id = R.id.point_before_deduction;
      TextView pointBeforeDeduction = ViewBindings.findChildViewById(rootView, id);
      if (pointBeforeDeduction == null) {
        break missingId;
      }

      id = R.id.point_info;
      LinearLayout pointInfo = ViewBindings.findChildViewById(rootView, id);
      if (pointInfo == null) {
        break missingId;
      }

      // findChildViewById only locates the RecyclerView; nothing in this class sets its adapter or
      // layout manager.
      id = R.id.preview_cart_recycler_view;
      RecyclerView previewCartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (previewCartRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bars;
      RelativeLayout titleBars = ViewBindings.findChildViewById(rootView, id);
      if (titleBars == null) {
        break missingId;
      }

      id = R.id.total_bds;
      TextView totalBds = ViewBindings.findChildViewById(rootView, id);
      if (totalBds == null) {
        break missingId;
      }

      id = R.id.total_points;
      TextView totalPoints = ViewBindings.findChildViewById(rootView, id);
      if (totalPoints == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root itself must be a CardView for
      // this cast.
      return new PreviewDialogBinding((CardView) rootView, btnCancel, btnCloseDialog, btnSubmit,
          containerLine, containerLine2, ctB, marketName, messages, plyDate, pointAfterDeduction,
          pointBeforeDeduction, pointInfo, previewCartRecyclerView, titleBars, totalBds,
          totalPoints);
    }
    // Converts the failing integer id to its full resource name, so the message ends in a name
    // such as :id/point_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
