/*
 * Binds the ten required views of the activity_book_detail layout, namely a back button, two
 * action buttons, a cover image and six text labels, to typed final fields. inflate creates the
 * tree from the layout and passes its root to bind. bind resolves each ID below that root in a
 * fixed order and returns a binding only when all ten are found. If one is missing it throws,
 * naming the first absent ID. The root must be a LinearLayout.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityBookDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBookDetailBack;

  @NonNull
  public final MaterialButton btnDetailAddCart;

  @NonNull
  public final MaterialButton btnDetailBuyNow;

  @NonNull
  public final TextView detailBookAuthor;

  @NonNull
  public final TextView detailBookCategory;

  @NonNull
  public final ImageView detailBookCover;

  @NonNull
  public final TextView detailBookDescription;

  @NonNull
  public final TextView detailBookPrice;

  @NonNull
  public final TextView detailBookStock;

  @NonNull
  public final TextView detailBookTitle;

  /**
   * Private constructor; only bind creates instances, after checking every view against null.
   */
  private ActivityBookDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBookDetailBack, @NonNull MaterialButton btnDetailAddCart,
      @NonNull MaterialButton btnDetailBuyNow, @NonNull TextView detailBookAuthor,
      @NonNull TextView detailBookCategory, @NonNull ImageView detailBookCover,
      @NonNull TextView detailBookDescription, @NonNull TextView detailBookPrice,
      @NonNull TextView detailBookStock, @NonNull TextView detailBookTitle) {
    this.rootView = rootView;
    this.btnBookDetailBack = btnBookDetailBack;
    this.btnDetailAddCart = btnDetailAddCart;
    this.btnDetailBuyNow = btnDetailBuyNow;
    this.detailBookAuthor = detailBookAuthor;
    this.detailBookCategory = detailBookCategory;
    this.detailBookCover = detailBookCover;
    this.detailBookDescription = detailBookDescription;
    this.detailBookPrice = detailBookPrice;
    this.detailBookStock = detailBookStock;
    this.detailBookTitle = detailBookTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received; callers pass it to setContentView or add it to a container.
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's root even when a parent
    // is given; the parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_book_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this throws NullPointerException.
      parent.addView(root);
    }
    // Attaching happens before binding, so a missing ID throws with the root already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The search covers only views below rootView and stops at the first missing ID; with
      // detail_book_author and detail_book_title both absent, the message names
      // detail_book_author.
      id = R.id.btn_book_detail_back;
      ImageButton btnBookDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBookDetailBack == null) {
        break missingId;
      }

      id = R.id.btn_detail_add_cart;
      MaterialButton btnDetailAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailAddCart == null) {
        break missingId;
      }

      id = R.id.btn_detail_buy_now;
      MaterialButton btnDetailBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailBuyNow == null) {
        break missingId;
      }

      id = R.id.detail_book_author;
      TextView detailBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (detailBookAuthor == null) {
        break missingId;
      }

      id = R.id.detail_book_category;
      TextView detailBookCategory = ViewBindings.findChildViewById(rootView, id);
      if (detailBookCategory == null) {
        break missingId;
      }

      id = R.id.detail_book_cover;
      ImageView detailBookCover = ViewBindings.findChildViewById(rootView, id);
      if (detailBookCover == null) {
        break missingId;
      }

      id = R.id.detail_book_description;
      TextView detailBookDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailBookDescription == null) {
        break missingId;
      }

      id = R.id.detail_book_price;
      TextView detailBookPrice = ViewBindings.findChildViewById(rootView, id);
      if (detailBookPrice == null) {
        break missingId;
      }

      id = R.id.detail_book_stock;
      TextView detailBookStock = ViewBindings.findChildViewById(rootView, id);
      if (detailBookStock == null) {
        break missingId;
      }

      id = R.id.detail_book_title;
      TextView detailBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailBookTitle == null) {
        break missingId;
      }

      // All ten lookups succeeded; a root that is not a LinearLayout fails at this cast with
      // ClassCastException.
      return new ActivityBookDetailBinding((LinearLayout) rootView, btnBookDetailBack,
          btnDetailAddCart, btnDetailBuyNow, detailBookAuthor, detailBookCategory, detailBookCover,
          detailBookDescription, detailBookPrice, detailBookStock, detailBookTitle);
    }
    // Converts the numeric ID that stopped the search into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
