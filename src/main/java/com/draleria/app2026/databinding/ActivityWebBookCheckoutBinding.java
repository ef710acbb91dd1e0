/*
 * Holds typed references to the eleven named views of the activity_web_book_checkout layout, whose
 * root is a LinearLayout. Callers get an instance from either inflate overload, which inflates the
 * layout and delegates to bind, or from bind directly on an existing tree. bind resolves the views
 * one by one in field order and stops at the first missing id, reporting it by resource name, so a
 * returned instance never holds a null view. Nothing is cached between calls: each bind searches
 * the tree again and builds a new object.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityWebBookCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnWebBookCheckoutBack;

  @NonNull
  public final MaterialButton btnWebBookPay;

  @NonNull
  public final MaterialButton btnWebBookPay2;

  @NonNull
  public final MaterialButton btnWebBookSubmit;

  @NonNull
  public final TextView webBookAmount;

  @NonNull
  public final ProgressBar webBookProgress;

  @NonNull
  public final TextView webBookQuantity;

  @NonNull
  public final TextView webBookSource;

  @NonNull
  public final TextView webBookStatus;

  @NonNull
  public final TextView webBookTitle;

  @NonNull
  public final TextView webBookUpi;

  /**
   * Private, so every instance passes through bind's checks. Fields are assigned once and are
   * final.
   */
  private ActivityWebBookCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnWebBookCheckoutBack, @NonNull MaterialButton btnWebBookPay,
      @NonNull MaterialButton btnWebBookPay2, @NonNull MaterialButton btnWebBookSubmit,
      @NonNull TextView webBookAmount, @NonNull ProgressBar webBookProgress,
      @NonNull TextView webBookQuantity, @NonNull TextView webBookSource,
      @NonNull TextView webBookStatus, @NonNull TextView webBookTitle,
      @NonNull TextView webBookUpi) {
    this.rootView = rootView;
    this.btnWebBookCheckoutBack = btnWebBookCheckoutBack;
    this.btnWebBookPay = btnWebBookPay;
    this.btnWebBookPay2 = btnWebBookPay2;
    this.btnWebBookSubmit = btnWebBookSubmit;
    this.webBookAmount = webBookAmount;
    this.webBookProgress = webBookProgress;
    this.webBookQuantity = webBookQuantity;
    this.webBookSource = webBookSource;
    this.webBookStatus = webBookStatus;
    this.webBookTitle = webBookTitle;
    this.webBookUpi = webBookUpi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBookCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBookCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and attachToParent is honoured by the manual addView below,
    // which needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.activity_web_book_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBookCheckoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives a single exit for every missing view. Each check breaks out with id
    // still holding the id just searched, and only a full pass reaches the return.
    missingId: {
      id = R.id.btn_web_book_checkout_back;
      ImageButton btnWebBookCheckoutBack = ViewBindings.findChildViewById(rootView, id);
      if (btnWebBookCheckoutBack == null) {
        break missingId;
      }

      id = R.id.btn_web_book_pay;
      MaterialButton btnWebBookPay = ViewBindings.findChildViewById(rootView, id);
      if (btnWebBookPay == null) {
        break missingId;
      }

      // btn_web_book_pay2 is a separate id from btn_web_book_pay, so both buttons must exist in
      // the layout for bind to succeed.
      id = R.id.btn_web_book_pay2;
      MaterialButton btnWebBookPay2 = ViewBindings.findChildViewById(rootView, id);
      if (btnWebBookPay2 == null) {
        break missingId;
      }

      id = R.id.btn_web_book_submit;
      MaterialButton btnWebBookSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnWebBookSubmit == null) {
        break missingId;
      }

      id = R.id.web_book_amount;
      TextView webBookAmount = ViewBindings.findChildViewById(rootView, id);
      if (webBookAmount == null) {
        break missingId;
      }

      id = R.id.web_book_progress;
      ProgressBar webBookProgress = ViewBindings.findChildViewById(rootView, id);
      if (webBookProgress == null) {
        break missingId;
      }

      id = R.id.web_book_quantity;
      TextView webBookQuantity = ViewBindings.findChildViewById(rootView, id);
      if (webBookQuantity == null) {
        break missingId;
      }

      id = R.id.web_book_source;
      TextView webBookSource = ViewBindings.findChildViewById(rootView, id);
      if (webBookSource == null) {
        break missingId;
      }

      id = R.id.web_book_status;
      TextView webBookStatus = ViewBindings.findChildViewById(rootView, id);
      if (webBookStatus == null) {
        break missingId;
      }

      id = R.id.web_book_title;
      TextView webBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (webBookTitle == null) {
        break missingId;
      }

      id = R.id.web_book_upi;
      TextView webBookUpi = ViewBindings.findChildViewById(rootView, id);
      if (webBookUpi == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share the types
      // MaterialButton and TextView, so a swap would still compile but wire the wrong views.
      return new ActivityWebBookCheckoutBinding((LinearLayout) rootView, btnWebBookCheckoutBack,
          btnWebBookPay, btnWebBookPay2, btnWebBookSubmit, webBookAmount, webBookProgress,
          webBookQuantity, webBookSource, webBookStatus, webBookTitle, webBookUpi);
    }
    // Reached only after a break. getResourceName gives the id's full resource name, so for a
    // missing web_book_upi the message ends with id/web_book_upi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
