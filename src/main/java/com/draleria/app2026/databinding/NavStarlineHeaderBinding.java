/*
 * Turns the nav_starline_header layout, a LinearLayout root holding five LinearLayout entries and
 * two TextViews, into a holder of direct references. inflate hands the built root to bind, which
 * checks all seven children in a fixed order and throws at the first one absent, so no holder
 * exists with a missing view.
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

public final class NavStarlineHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnHome;

  @NonNull
  public final LinearLayout menuAboutUs;

  @NonNull
  public final LinearLayout menuLogout;

  @NonNull
  public final LinearLayout menuPrivacyPolicy;

  @NonNull
  public final LinearLayout menuTermAndCondition;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView userid;

  private NavStarlineHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnHome,
      @NonNull LinearLayout menuAboutUs, @NonNull LinearLayout menuLogout,
      @NonNull LinearLayout menuPrivacyPolicy, @NonNull LinearLayout menuTermAndCondition,
      @NonNull TextView mobile, @NonNull TextView userid) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.menuAboutUs = menuAboutUs;
    this.menuLogout = menuLogout;
    this.menuPrivacyPolicy = menuPrivacyPolicy;
    this.menuTermAndCondition = menuTermAndCondition;
    this.mobile = mobile;
    this.userid = userid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavStarlineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ params from XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavStarlineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root for bind; with attachToParent true the add is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_starline_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavStarlineHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still set.
    int id;
    missingId: {
      // btn_home, menu_logout, mobile and userid are also looked up by the nav_header binding;
      // each bind searches only under the root it is given, so the two headers' views do not get
      // mixed up when bound from their own roots.
      id = R.id.btn_home;
      LinearLayout btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.menu_about_us;
      LinearLayout menuAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (menuAboutUs == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      LinearLayout menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menu_privacy_policy;
      LinearLayout menuPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (menuPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.menu_term_and_condition;
      LinearLayout menuTermAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (menuTermAndCondition == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.userid;
      TextView userid = ViewBindings.findChildViewById(rootView, id);
      if (userid == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root itself must be a LinearLayout for
      // this cast.
      return new NavStarlineHeaderBinding((LinearLayout) rootView, btnHome, menuAboutUs, menuLogout,
          menuPrivacyPolicy, menuTermAndCondition, mobile, userid);
    }
    // Names the first missing view by its full resource name, built from the id left set when the
    // block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
