/*
 * Ties the wdr_dialog layout, whose root is a CardView, to typed fields for its cancel and submit
 * buttons, container, title bar and the wdrAmt text field. inflate creates the tree and hands its
 * root to bind. bind looks up each child by id and either returns a binding with every field set
 * or throws, naming the first id it could not find. Callers reach the views through the public
 * final fields and the card through getRoot.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;

public final class WdrDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout btnCancel;

  @NonNull
  public final RelativeLayout btnSubmit;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final EditText wdrAmt;

  /**
   * Only bind calls this, after confirming all five views exist.
   */
  private WdrDialogBinding(@NonNull CardView rootView, @NonNull RelativeLayout btnCancel,
      @NonNull RelativeLayout btnSubmit, @NonNull RelativeLayout container,
      @NonNull RelativeLayout titleBar, @NonNull EditText wdrAmt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.container = container;
    this.titleBar = titleBar;
    this.wdrAmt = wdrAmt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WdrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the dialog tree detached, with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WdrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that attachment happens only when asked for, below. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.wdr_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WdrDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    // The checks run btn_cancel, btn_submit, container, title_bar, then wdr_amt. If container and
    // wdr_amt are both missing, the error reports container and wdr_amt is never looked up.
    missingId: {
      id = R.id.btn_cancel;
      RelativeLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      RelativeLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wdr_amt;
      EditText wdrAmt = ViewBindings.findChildViewById(rootView, id);
      if (wdrAmt == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new WdrDialogBinding((CardView) rootView, btnCancel, btnSubmit, container, titleBar,
          wdrAmt);
    }
    // id still holds the id whose lookup failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
