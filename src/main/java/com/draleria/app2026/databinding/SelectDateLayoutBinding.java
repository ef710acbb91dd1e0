/*
 * Binds the select_date_layout card, which holds four date rows. Each row is a LinearLayout with a
 * date text view and a day text view, giving twelve children in all. inflate creates the card and
 * passes its root to bind, which resolves the twelve ids in order and keeps them in final fields.
 * A binding exists only when all twelve were found; otherwise bind throws with the first absent
 * id. getRoot returns the MaterialCardView.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.card.MaterialCardView;

public final class SelectDateLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Fields come in sets of three per row, such as dFirst, dFirstDay and dFirstRow, and likewise
   * for fourth, second and third.
   */
  @NonNull
  public final TextView dFirst;

  @NonNull
  public final TextView dFirstDay;

  @NonNull
  public final LinearLayout dFirstRow;

  @NonNull
  public final TextView dFourth;

  @NonNull
  public final TextView dFourthDay;

  @NonNull
  public final LinearLayout dFourthRow;

  @NonNull
  public final TextView dSecond;

  @NonNull
  public final TextView dSecondDay;

  @NonNull
  public final LinearLayout dSecondRow;

  @NonNull
  public final TextView dThird;

  @NonNull
  public final TextView dThirdDay;

  @NonNull
  public final LinearLayout dThirdRow;

  /**
   * Arguments follow the lookup order in bind, which is first, fourth, second, third rather than
   * numeric order. Many arguments share the TextView type, so swapping two of them compiles but
   * binds the wrong views.
   */
  private SelectDateLayoutBinding(@NonNull MaterialCardView rootView, @NonNull TextView dFirst,
      @NonNull TextView dFirstDay, @NonNull LinearLayout dFirstRow, @NonNull TextView dFourth,
      @NonNull TextView dFourthDay, @NonNull LinearLayout dFourthRow, @NonNull TextView dSecond,
      @NonNull TextView dSecondDay, @NonNull LinearLayout dSecondRow, @NonNull TextView dThird,
      @NonNull TextView dThirdDay, @NonNull LinearLayout dThirdRow) {
    this.rootView = rootView;
    this.dFirst = dFirst;
    this.dFirstDay = dFirstDay;
    this.dFirstRow = dFirstRow;
    this.dFourth = dFourth;
    this.dFourthDay = dFourthDay;
    this.dFourthRow = dFourthRow;
    this.dSecond = dSecond;
    this.dSecondDay = dSecondDay;
    this.dSecondRow = dSecondRow;
    this.dThird = dThird;
    this.dThirdDay = dThirdDay;
    this.dThirdRow = dThirdRow;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater ignores the layout_ attributes on the card's root
    // element, and the result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent. The card is added after inflating so that
    // root stays the card and does not become the parent.
    View root = inflater.inflate(R.layout.select_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDateLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Checks run d_first, d_first_day and d_first_row, then the fourth, second and third sets. For
    // example, if d_fourth_day and d_second are both absent, d_fourth_day is reported because it
    // is checked earlier.
    missingId: {
      id = R.id.d_first;
      TextView dFirst = ViewBindings.findChildViewById(rootView, id);
      if (dFirst == null) {
        break missingId;
      }

      id = R.id.d_first_day;
      TextView dFirstDay = ViewBindings.findChildViewById(rootView, id);
      if (dFirstDay == null) {
        break missingId;
      }

      id = R.id.d_first_row;
      LinearLayout dFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (dFirstRow == null) {
        break missingId;
      }

      id = R.id.d_fourth;
      TextView dFourth = ViewBindings.findChildViewById(rootView, id);
      if (dFourth == null) {
        break missingId;
      }

      id = R.id.d_fourth_day;
      TextView dFourthDay = ViewBindings.findChildViewById(rootView, id);
      if (dFourthDay == null) {
        break missingId;
      }

      id = R.id.d_fourth_row;
      LinearLayout dFourthRow = ViewBindings.findChildViewById(rootView, id);
      if (dFourthRow == null) {
        break missingId;
      }

      id = R.id.d_second;
      TextView dSecond = ViewBindings.findChildViewById(rootView, id);
      if (dSecond == null) {
        break missingId;
      }

      id = R.id.d_second_day;
      TextView dSecondDay = ViewBindings.findChildViewById(rootView, id);
      if (dSecondDay == null) {
        break missingId;
      }

      id = R.id.d_second_row;
      LinearLayout dSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (dSecondRow == null) {
        break missingId;
      }

      id = R.id.d_third;
      TextView dThird = ViewBindings.findChildViewById(rootView, id);
      if (dThird == null) {
        break missingId;
      }

      id = R.id.d_third_day;
      TextView dThirdDay = ViewBindings.findChildViewById(rootView, id);
      if (dThirdDay == null) {
        break missingId;
      }

      id = R.id.d_third_row;
      LinearLayout dThirdRow = ViewBindings.findChildViewById(rootView, id);
      if (dThirdRow == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a MaterialCardView.
      return new SelectDateLayoutBinding((MaterialCardView) rootView, dFirst, dFirstDay, dFirstRow,
          dFourth, dFourthDay, dFourthRow, dSecond, dSecondDay, dSecondRow, dThird, dThirdDay,
          dThirdRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
