/*
 * Turns the nav_header layout, a NestedScrollView holding fifteen LinearLayout entries and three
 * TextViews, into a holder of direct references to them. inflate builds the tree and always hands
 * the root to bind, and bind checks every entry in a fixed order before anything is returned. A
 * caller therefore either gets all eighteen references non-null or gets an exception naming the
 * first missing id. Because the fields are already typed to the exact classes checked in bind,
 * click listeners and text can be set on them without casts.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout btnHome;

  @NonNull
  public final LinearLayout menuBookStore;

  @NonNull
  public final LinearLayout menuChart;

  @NonNull
  public final LinearLayout menuGmRt;

  @NonNull
  public final LinearLayout menuLogout;

  @NonNull
  public final LinearLayout menuMbd;

  @NonNull
  public final LinearLayout menuMpin;

  @NonNull
  public final LinearLayout menuNoticeBord;

  @NonNull
  public final LinearLayout menuPointWebDrawer;

  @NonNull
  public final LinearLayout menuSetting;

  @NonNull
  public final LinearLayout menuShareApp;

  @NonNull
  public final LinearLayout menuStmt;

  @NonNull
  public final LinearLayout menuSubmitIdea;

  @NonNull
  public final LinearLayout menuSupport;

  @NonNull
  public final LinearLayout menuVideo;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView userid;

  @NonNull
  public final TextView versionCode;

  /**
   * Private, so every instance comes from bind; it takes the eighteen children in the order bind
   * finds them. Adding a view to the layout means adding a field, a parameter here and a lookup in
   * bind together.
   */
  private NavHeaderBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout btnHome,
      @NonNull LinearLayout menuBookStore, @NonNull LinearLayout menuChart,
      @NonNull LinearLayout menuGmRt, @NonNull LinearLayout menuLogout,
      @NonNull LinearLayout menuMbd, @NonNull LinearLayout menuMpin,
      @NonNull LinearLayout menuNoticeBord, @NonNull LinearLayout menuPointWebDrawer,
      @NonNull LinearLayout menuSetting, @NonNull LinearLayout menuShareApp,
      @NonNull LinearLayout menuStmt, @NonNull LinearLayout menuSubmitIdea,
      @NonNull LinearLayout menuSupport, @NonNull LinearLayout menuVideo, @NonNull TextView mobile,
      @NonNull TextView userid, @NonNull TextView versionCode) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.menuBookStore = menuBookStore;
    this.menuChart = menuChart;
    this.menuGmRt = menuGmRt;
    this.menuLogout = menuLogout;
    this.menuMbd = menuMbd;
    this.menuMpin = menuMpin;
    this.menuNoticeBord = menuNoticeBord;
    this.menuPointWebDrawer = menuPointWebDrawer;
    this.menuSetting = menuSetting;
    this.menuShareApp = menuShareApp;
    this.menuStmt = menuStmt;
    this.menuSubmitIdea = menuSubmitIdea;
    this.menuSupport = menuSupport;
    this.menuVideo = menuVideo;
    this.mobile = mobile;
    this.userid = userid;
    this.versionCode = versionCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView that bind received, so this is the view to place in a
    // drawer or container.
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the root's layout_ params from XML are not
    // applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root, which bind needs, since with
    // true LayoutInflater would return parent; attaching then happens by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still set.
    int id;
    missingId: {
      // id is set before each lookup so that the block's exit leaves it on the failing entry; if
      // btn_home and version_code were both absent, only btn_home would be reported.
      id = R.id.btn_home;
      // The generic result is cast at this assignment, so a view that exists under this id but is
      // not a LinearLayout throws ClassCastException instead of the missing-view error.
      LinearLayout btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.menu_book_store;
      LinearLayout menuBookStore = ViewBindings.findChildViewById(rootView, id);
      if (menuBookStore == null) {
        break missingId;
      }

      id = R.id.menu_chart;
      LinearLayout menuChart = ViewBindings.findChildViewById(rootView, id);
      if (menuChart == null) {
        break missingId;
      }

      id = R.id.menu_gm_rt;
      LinearLayout menuGmRt = ViewBindings.findChildViewById(rootView, id);
      if (menuGmRt == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      LinearLayout menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menu_mbd;
      LinearLayout menuMbd = ViewBindings.findChildViewById(rootView, id);
      if (menuMbd == null) {
        break missingId;
      }

      id = R.id.menu_mpin;
      LinearLayout menuMpin = ViewBindings.findChildViewById(rootView, id);
      if (menuMpin == null) {
        break missingId;
      }

      id = R.id.menu_notice_bord;
      LinearLayout menuNoticeBord = ViewBindings.findChildViewById(rootView, id);
      if (menuNoticeBord == null) {
        break missingId;
      }

      id = R.id.menu_point_web_drawer;
      LinearLayout menuPointWebDrawer = ViewBindings.findChildViewById(rootView, id);
      if (menuPointWebDrawer == null) {
        break missingId;
      }

      id = R.id.menu_setting;
      LinearLayout menuSetting = ViewBindings.findChildViewById(rootView, id);
      if (menuSetting == null) {
        break missingId;
      }

      id = R.id.menu_share_app;
      LinearLayout menuShareApp = ViewBindings.findChildViewById(rootView, id);
      if (menuShareApp == null) {
        break missingId;
      }

      id = R.id.menu_stmt;
      LinearLayout menuStmt = ViewBindings.findChildViewById(rootView, id);
      if (menuStmt == null) {
        break missingId;
      }

      id = R.id.menu_submit_idea;
      LinearLayout menuSubmitIdea = ViewBindings.findChildViewById(rootView, id);
      if (menuSubmitIdea == null) {
        break missingId;
      }

      id = R.id.menu_support;
      LinearLayout menuSupport = ViewBindings.findChildViewById(rootView, id);
      if (menuSupport == null) {
        break missingId;
      }

      id = R.id.menu_video;
      LinearLayout menuVideo = ViewBindings.findChildViewById(rootView, id);
      if (menuVideo == null) {
        break missingId;
      }

      // The last three lookups switch to TextView; a LinearLayout under one of these ids would
      // fail at the assignment rather than being accepted.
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

      id = R.id.version_code;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast requires the root itself to be
      // a NestedScrollView.
      return new NavHeaderBinding((NestedScrollView) rootView, btnHome, menuBookStore, menuChart,
          menuGmRt, menuLogout, menuMbd, menuMpin, menuNoticeBord, menuPointWebDrawer, menuSetting,
          menuShareApp, menuStmt, menuSubmitIdea, menuSupport, menuVideo, mobile, userid,
          versionCode);
    }
    // Turns the integer id left over from the block into its full resource name, so the message
    // reads like Missing required view with ID: followed by a name ending in :id/menu_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
