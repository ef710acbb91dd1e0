/*
 * Binds the twelve required views of the activity_book_checkout layout, namely text inputs, a
 * payment radio group with its two buttons, a progress bar, a total label and two buttons, to
 * typed final fields. inflate builds the tree from the layout and passes its root to bind. bind
 * checks each ID in a fixed order below the root and builds the binding only when every one is
 * found. Otherwise it throws a NullPointerException naming the first absent ID. The root has to be
 * a LinearLayout.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityBookCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCheckoutBack;

  @NonNull
  public final MaterialButton btnPlaceBookOrder;

  @NonNull
  public final TextInputEditText checkoutAddress;

  @NonNull
  public final TextInputEditText checkoutCity;

  @NonNull
  public final TextInputEditText checkoutMobile;

  @NonNull
  public final TextInputEditText checkoutName;

  @NonNull
  public final RadioGroup checkoutPaymentGroup;

  @NonNull
  public final TextInputEditText checkoutPincode;

  @NonNull
  public final ProgressBar checkoutProgress;

  @NonNull
  public final TextView checkoutTotal;

  @NonNull
  public final RadioButton paymentCod;

  @NonNull
  public final RadioButton paymentOnline;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityBookCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCheckoutBack, @NonNull MaterialButton btnPlaceBookOrder,
      @NonNull TextInputEditText checkoutAddress, @NonNull TextInputEditText checkoutCity,
      @NonNull TextInputEditText checkoutMobile, @NonNull TextInputEditText checkoutName,
      @NonNull RadioGroup checkoutPaymentGroup, @NonNull TextInputEditText checkoutPincode,
      @NonNull ProgressBar checkoutProgress, @NonNull TextView checkoutTotal,
      @NonNull RadioButton paymentCod, @NonNull RadioButton paymentOnline) {
    this.rootView = rootView;
    this.btnCheckoutBack = btnCheckoutBack;
    this.btnPlaceBookOrder = btnPlaceBookOrder;
    this.checkoutAddress = checkoutAddress;
    this.checkoutCity = checkoutCity;
    this.checkoutMobile = checkoutMobile;
    this.checkoutName = checkoutName;
    this.checkoutPaymentGroup = checkoutPaymentGroup;
    this.checkoutPincode = checkoutPincode;
    this.checkoutProgress = checkoutProgress;
    this.checkoutTotal = checkoutTotal;
    this.paymentCod = paymentCod;
    this.paymentOnline = paymentOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object that bind received, now typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityBookCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must place getRoot() on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is always the layout's own root; the
    // parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_book_checkout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    // bind runs after any attachment, so a failed lookup leaves the root already attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBookCheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Order matters for reporting: if checkout_city and payment_online are both missing, only
      // checkout_city appears in the message, because the search stops there.
      id = R.id.btn_checkout_back;
      ImageButton btnCheckoutBack = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckoutBack == null) {
        break missingId;
      }

      id = R.id.btn_place_book_order;
      MaterialButton btnPlaceBookOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceBookOrder == null) {
        break missingId;
      }

      id = R.id.checkout_address;
      TextInputEditText checkoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddress == null) {
        break missingId;
      }

      id = R.id.checkout_city;
      TextInputEditText checkoutCity = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCity == null) {
        break missingId;
      }

      id = R.id.checkout_mobile;
      TextInputEditText checkoutMobile = ViewBindings.findChildViewById(rootView, id);
      if (checkoutMobile == null) {
        break missingId;
      }

      id = R.id.checkout_name;
      TextInputEditText checkoutName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutName == null) {
        break missingId;
      }

      id = R.id.checkout_payment_group;
      // The group is looked up by its own ID; finding it says nothing about whether payment_cod or
      // payment_online exist.
      RadioGroup checkoutPaymentGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentGroup == null) {
        break missingId;
      }

      id = R.id.checkout_pincode;
      TextInputEditText checkoutPincode = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPincode == null) {
        break missingId;
      }

      id = R.id.checkout_progress;
      ProgressBar checkoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProgress == null) {
        break missingId;
      }

      id = R.id.checkout_total;
      TextView checkoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTotal == null) {
        break missingId;
      }

      id = R.id.payment_cod;
      RadioButton paymentCod = ViewBindings.findChildViewById(rootView, id);
      if (paymentCod == null) {
        break missingId;
      }

      id = R.id.payment_online;
      RadioButton paymentOnline = ViewBindings.findChildViewById(rootView, id);
      if (paymentOnline == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view exception.
      return new ActivityBookCheckoutBinding((LinearLayout) rootView, btnCheckoutBack,
          btnPlaceBookOrder, checkoutAddress, checkoutCity, checkoutMobile, checkoutName,
          checkoutPaymentGroup, checkoutPincode, checkoutProgress, checkoutTotal, paymentCod,
          paymentOnline);
    }
    // getResourceName expands the numeric ID into its full package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
