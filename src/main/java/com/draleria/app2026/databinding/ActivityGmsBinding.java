/*
 * Binds the activity_gms layout to twenty-four RelativeLayout fields plus a nested
 * ToolbarLayoutBinding for the view with id toolbar. inflate builds the tree and passes it to
 * bind, which checks each id in turn and builds the binding only after all twenty-five lookups
 * succeed. The toolbar is handled differently from the rest: it is found as a plain View and then
 * handed to ToolbarLayoutBinding.bind, which resolves whatever lies inside it. A missing id among
 * the twenty-five ends in a NullPointerException naming that id.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;

public final class ActivityGmsBinding implements ViewBinding {
  /**
   * Top of the layout, returned by getRoot. bind casts to RelativeLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every btn field here, this is typed as RelativeLayout rather than a button class, so
   * listeners and state set on it apply to the whole container.
   */
  @NonNull
  public final RelativeLayout btnCp;

  @NonNull
  public final RelativeLayout btnCycleJd;

  @NonNull
  public final RelativeLayout btnDbj;

  @NonNull
  public final RelativeLayout btnDp;

  @NonNull
  public final RelativeLayout btnDpBlk;

  @NonNull
  public final RelativeLayout btnDpMtr;

  @NonNull
  public final RelativeLayout btnFlSgm;

  @NonNull
  public final RelativeLayout btnGrpJd;

  @NonNull
  public final RelativeLayout btnHfSgm;

  @NonNull
  public final RelativeLayout btnJd;

  @NonNull
  public final RelativeLayout btnJdBlk;

  @NonNull
  public final RelativeLayout btnOe;

  @NonNull
  public final RelativeLayout btnPg;

  @NonNull
  public final RelativeLayout btnRdBkt;

  @NonNull
  public final RelativeLayout btnSd;

  @NonNull
  public final RelativeLayout btnSdBlk;

  @NonNull
  public final RelativeLayout btnSl;

  @NonNull
  public final RelativeLayout btnSp;

  @NonNull
  public final RelativeLayout btnSpBlk;

  @NonNull
  public final RelativeLayout btnSpDpTp;

  @NonNull
  public final RelativeLayout btnSpMtr;

  @NonNull
  public final RelativeLayout btnTdp;

  @NonNull
  public final RelativeLayout btnTp;

  @NonNull
  public final RelativeLayout btnTpBlk;

  /**
   * Holds another binding object rather than a View, built from the view found under the toolbar
   * id.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * Every parameter but the last is a RelativeLayout, so arguments given out of order still
   * compile and would tie fields to the wrong views. The call in bind must list them in exactly
   * this order.
   */
  private ActivityGmsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnCp,
      @NonNull RelativeLayout btnCycleJd, @NonNull RelativeLayout btnDbj,
      @NonNull RelativeLayout btnDp, @NonNull RelativeLayout btnDpBlk,
      @NonNull RelativeLayout btnDpMtr, @NonNull RelativeLayout btnFlSgm,
      @NonNull RelativeLayout btnGrpJd, @NonNull RelativeLayout btnHfSgm,
      @NonNull RelativeLayout btnJd, @NonNull RelativeLayout btnJdBlk,
      @NonNull RelativeLayout btnOe, @NonNull RelativeLayout btnPg,
      @NonNull RelativeLayout btnRdBkt, @NonNull RelativeLayout btnSd,
      @NonNull RelativeLayout btnSdBlk, @NonNull RelativeLayout btnSl,
      @NonNull RelativeLayout btnSp, @NonNull RelativeLayout btnSpBlk,
      @NonNull RelativeLayout btnSpDpTp, @NonNull RelativeLayout btnSpMtr,
      @NonNull RelativeLayout btnTdp, @NonNull RelativeLayout btnTp,
      @NonNull RelativeLayout btnTpBlk, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.btnCp = btnCp;
    this.btnCycleJd = btnCycleJd;
    this.btnDbj = btnDbj;
    this.btnDp = btnDp;
    this.btnDpBlk = btnDpBlk;
    this.btnDpMtr = btnDpMtr;
    this.btnFlSgm = btnFlSgm;
    this.btnGrpJd = btnGrpJd;
    this.btnHfSgm = btnHfSgm;
    this.btnJd = btnJd;
    this.btnJdBlk = btnJdBlk;
    this.btnOe = btnOe;
    this.btnPg = btnPg;
    this.btnRdBkt = btnRdBkt;
    this.btnSd = btnSd;
    this.btnSdBlk = btnSdBlk;
    this.btnSl = btnSl;
    this.btnSp = btnSp;
    this.btnSpBlk = btnSpBlk;
    this.btnSpDpTp = btnSpDpTp;
    this.btnSpMtr = btnSpMtr;
    this.btnTdp = btnTdp;
    this.btnTp = btnTp;
    this.btnTpBlk = btnTpBlk;
    this.toolbar = toolbar;
  }

  /**
   * Returns the layout root, not the toolbar or any of the btn containers.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates activity_gms unattached; a non-null parent only decides the root's layout params.
    View root = inflater.inflate(R.layout.activity_gms, parent, false);
    // With a true flag and the null parent used by the one-argument inflate, addView throws, so
    // attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGmsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in alphabetical order, btn_cp first and toolbar last. If btn_sd and btn_tp
    // are both missing, only btn_sd is reported, because the first null breaks out.
    missingId: {
      id = R.id.btn_cp;
      RelativeLayout btnCp = ViewBindings.findChildViewById(rootView, id);
      if (btnCp == null) {
        break missingId;
      }

      id = R.id.btn_cycle_jd;
      RelativeLayout btnCycleJd = ViewBindings.findChildViewById(rootView, id);
      if (btnCycleJd == null) {
        break missingId;
      }

      id = R.id.btn_dbj;
      RelativeLayout btnDbj = ViewBindings.findChildViewById(rootView, id);
      if (btnDbj == null) {
        break missingId;
      }

      id = R.id.btn_dp;
      RelativeLayout btnDp = ViewBindings.findChildViewById(rootView, id);
      if (btnDp == null) {
        break missingId;
      }

      id = R.id.btn_dp_blk;
      RelativeLayout btnDpBlk = ViewBindings.findChildViewById(rootView, id);
      if (btnDpBlk == null) {
        break missingId;
      }

      id = R.id.btn_dp_mtr;
      RelativeLayout btnDpMtr = ViewBindings.findChildViewById(rootView, id);
      if (btnDpMtr == null) {
        break missingId;
      }

      id = R.id.btn_fl_sgm;
      RelativeLayout btnFlSgm = ViewBindings.findChildViewById(rootView, id);
      if (btnFlSgm == null) {
        break missingId;
      }

      id = R.id.btn_grp_jd;
      RelativeLayout btnGrpJd = ViewBindings.findChildViewById(rootView, id);
      if (btnGrpJd == null) {
        break missingId;
      }

      id = R.id.btn_hf_sgm;
      RelativeLayout btnHfSgm = ViewBindings.findChildViewById(rootView, id);
      if (btnHfSgm == null) {
        break missingId;
      }

      id = R.id.btn_jd;
      RelativeLayout btnJd = ViewBindings.findChildViewById(rootView, id);
      if (btnJd == null) {
        break missingId;
      }

      id = R.id.btn_jd_blk;
      RelativeLayout btnJdBlk = ViewBindings.findChildViewById(rootView, id);
      if (btnJdBlk == null) {
        break missingId;
      }

      id = R.id.btn_oe;
      RelativeLayout btnOe = ViewBindings.findChildViewById(rootView, id);
      if (btnOe == null) {
        break missingId;
      }

      id = R.id.btn_pg;
      RelativeLayout btnPg = ViewBindings.findChildViewById(rootView, id);
      if (btnPg == null) {
        break missingId;
      }

      id = R.id.btn_rd_bkt;
      RelativeLayout btnRdBkt = ViewBindings.findChildViewById(rootView, id);
      if (btnRdBkt == null) {
        break missingId;
      }

      id = R.id.btn_sd;
      RelativeLayout btnSd = ViewBindings.findChildViewById(rootView, id);
      if (btnSd == null) {
        break missingId;
      }

      id = R.id.btn_sd_blk;
      RelativeLayout btnSdBlk = ViewBindings.findChildViewById(rootView, id);
      if (btnSdBlk == null) {
        break missingId;
      }

      id = R.id.btn_sl;
      RelativeLayout btnSl = ViewBindings.findChildViewById(rootView, id);
      if (btnSl == null) {
        break missingId;
      }

      id = R.id.btn_sp;
      RelativeLayout btnSp = ViewBindings.findChildViewById(rootView, id);
      if (btnSp == null) {
        break missingId;
      }

      id = R.id.btn_sp_blk;
      RelativeLayout btnSpBlk = ViewBindings.findChildViewById(rootView, id);
      if (btnSpBlk == null) {
        break missingId;
      }

      id = R.id.btn_sp_dp_tp;
      RelativeLayout btnSpDpTp = ViewBindings.findChildViewById(rootView, id);
      if (btnSpDpTp == null) {
        break missingId;
      }

      id = R.id.btn_sp_mtr;
      RelativeLayout btnSpMtr = ViewBindings.findChildViewById(rootView, id);
      if (btnSpMtr == null) {
        break missingId;
      }

      id = R.id.btn_tdp;
      RelativeLayout btnTdp = ViewBindings.findChildViewById(rootView, id);
      if (btnTdp == null) {
        break missingId;
      }

      id = R.id.btn_tp;
      RelativeLayout btnTp = ViewBindings.findChildViewById(rootView, id);
      if (btnTp == null) {
        break missingId;
      }

      id = R.id.btn_tp_blk;
      RelativeLayout btnTpBlk = ViewBindings.findChildViewById(rootView, id);
      if (btnTpBlk == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as plain View because only its presence is checked here; its contents are resolved
      // in the next step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is found. Anything ToolbarLayoutBinding.bind throws is
      // not caught here and leaves this method directly, without the missing-id message below.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The last argument is binding_toolbar, not the raw toolbar view. The twenty-four layouts
      // before it must line up one for one with the constructor's parameters.
      return new ActivityGmsBinding((RelativeLayout) rootView, btnCp, btnCycleJd, btnDbj, btnDp,
          btnDpBlk, btnDpMtr, btnFlSgm, btnGrpJd, btnHfSgm, btnJd, btnJdBlk, btnOe, btnPg,
          btnRdBkt, btnSd, btnSdBlk, btnSl, btnSp, btnSpBlk, btnSpDpTp, btnSpMtr, btnTdp, btnTp,
          btnTpBlk, binding_toolbar);
    }
    // id holds the lookup that failed, e.g. R.id.btn_oe if that was the first missing; failures
    // inside the toolbar's own binding never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
