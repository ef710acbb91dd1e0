/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to 23 typed fields. inflate builds
 * the tree and calls bind; bind can also be used on a tree already inflated from the same layout.
 * bind looks up 22 views by id in a fixed order; the remaining field, drawerLayout, is the root
 * itself and needs no lookup. Only when every lookup succeeds does bind call the private
 * constructor; otherwise it throws naming the first id not found. Four menu entries each come as a
 * container, an icon and a text view, and getRoot returns the drawer root.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same object as drawerLayout; both point at the view passed to bind.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Field name keeps the capitalised id AppBarIcon as written in the layout.
   */
  @NonNull
  public final RelativeLayout AppBarIcon;

  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final ImageView btnMenu;

  /**
   * Not found by id: bind fills it with the root cast to DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ktm;

  @NonNull
  public final FrameLayout mainContainers;

  /**
   * First of four container, icon and text groups (book store bottom, mbd, point web, support);
   * each group's three views are looked up and stored separately.
   */
  @NonNull
  public final LinearLayout menuBookStoreBottom;

  @NonNull
  public final ImageView menuBookStoreBottomIcon;

  @NonNull
  public final TextView menuBookStoreBottomTxt;

  /**
   * Unlike the four grouped entries, menuHome is a single RelativeLayout with no separate icon or
   * text field.
   */
  @NonNull
  public final RelativeLayout menuHome;

  @NonNull
  public final LinearLayout menuMbd;

  @NonNull
  public final ImageView menuMbdIcon;

  @NonNull
  public final TextView menuMbdTxt;

  @NonNull
  public final LinearLayout menuPointWeb;

  @NonNull
  public final ImageView menuPointWebIcon;

  @NonNull
  public final TextView menuPointWebTxt;

  @NonNull
  public final LinearLayout menuSupport;

  @NonNull
  public final ImageView menuSupportIcon;

  @NonNull
  public final TextView menuSupportTxt;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageView notifications;

  /**
   * points is a RelativeLayout container; pointsBalance is a separate TextView looked up by its
   * own id.
   */
  @NonNull
  public final RelativeLayout points;

  @NonNull
  public final TextView pointsBalance;

  /**
   * Private; bind is its only caller, so every argument has passed a null check, and rootView and
   * drawerLayout arrive as one object.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull RelativeLayout AppBarIcon,
      @NonNull TextView appBarTitle, @NonNull ImageView btnMenu,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView ktm,
      @NonNull FrameLayout mainContainers, @NonNull LinearLayout menuBookStoreBottom,
      @NonNull ImageView menuBookStoreBottomIcon, @NonNull TextView menuBookStoreBottomTxt,
      @NonNull RelativeLayout menuHome, @NonNull LinearLayout menuMbd,
      @NonNull ImageView menuMbdIcon, @NonNull TextView menuMbdTxt,
      @NonNull LinearLayout menuPointWeb, @NonNull ImageView menuPointWebIcon,
      @NonNull TextView menuPointWebTxt, @NonNull LinearLayout menuSupport,
      @NonNull ImageView menuSupportIcon, @NonNull TextView menuSupportTxt,
      @NonNull NavigationView navView, @NonNull ImageView notifications,
      @NonNull RelativeLayout points, @NonNull TextView pointsBalance) {
    this.rootView = rootView;
    this.AppBarIcon = AppBarIcon;
    this.appBarTitle = appBarTitle;
    this.btnMenu = btnMenu;
    this.drawerLayout = drawerLayout;
    this.ktm = ktm;
    this.mainContainers = mainContainers;
    this.menuBookStoreBottom = menuBookStoreBottom;
    this.menuBookStoreBottomIcon = menuBookStoreBottomIcon;
    this.menuBookStoreBottomTxt = menuBookStoreBottomTxt;
    this.menuHome = menuHome;
    this.menuMbd = menuMbd;
    this.menuMbdIcon = menuMbdIcon;
    this.menuMbdTxt = menuMbdTxt;
    this.menuPointWeb = menuPointWeb;
    this.menuPointWebIcon = menuPointWebIcon;
    this.menuPointWebTxt = menuPointWebTxt;
    this.menuSupport = menuSupport;
    this.menuSupportIcon = menuSupportIcon;
    this.menuSupportTxt = menuSupportTxt;
    this.navView = navView;
    this.notifications = notifications;
    this.points = points;
    this.pointsBalance = pointsBalance;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root, the DrawerLayout that bind casts; a
    // non-null parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Breaking out leaves id at the first view not found. Example: if menu_home and nav_view are
    // both missing, menu_home is checked earlier, so the error names menu_home.
    missingId: {
      // Looked up first, so a layout missing several views reports AppBarIcon if it is among them.
      id = R.id.AppBarIcon;
      RelativeLayout AppBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (AppBarIcon == null) {
        break missingId;
      }

      id = R.id.app_bar_title;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      // The root itself is the drawer, so there is no id step. A root that is not a DrawerLayout
      // fails here with ClassCastException, before the remaining lookups and without the
      // missing-view message.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.ktm;
      ImageView ktm = ViewBindings.findChildViewById(rootView, id);
      if (ktm == null) {
        break missingId;
      }

      id = R.id.main_containers;
      FrameLayout mainContainers = ViewBindings.findChildViewById(rootView, id);
      if (mainContainers == null) {
        break missingId;
      }

      id = R.id.menu_book_store_bottom;
      LinearLayout menuBookStoreBottom = ViewBindings.findChildViewById(rootView, id);
      if (menuBookStoreBottom == null) {
        break missingId;
      }

      id = R.id.menu_book_store_bottom_icon;
      ImageView menuBookStoreBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuBookStoreBottomIcon == null) {
        break missingId;
      }

      id = R.id.menu_book_store_bottom_txt;
      TextView menuBookStoreBottomTxt = ViewBindings.findChildViewById(rootView, id);
      if (menuBookStoreBottomTxt == null) {
        break missingId;
      }

      id = R.id.menu_home;
      RelativeLayout menuHome = ViewBindings.findChildViewById(rootView, id);
      if (menuHome == null) {
        break missingId;
      }

      id = R.id.menu_mbd;
      LinearLayout menuMbd = ViewBindings.findChildViewById(rootView, id);
      if (menuMbd == null) {
        break missingId;
      }

      id = R.id.menu_mbd_icon;
      ImageView menuMbdIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuMbdIcon == null) {
        break missingId;
      }

      id = R.id.menu_mbd_txt;
      TextView menuMbdTxt = ViewBindings.findChildViewById(rootView, id);
      if (menuMbdTxt == null) {
        break missingId;
      }

      id = R.id.menu_point_web;
      LinearLayout menuPointWeb = ViewBindings.findChildViewById(rootView, id);
      if (menuPointWeb == null) {
        break missingId;
      }

      id = R.id.menu_point_web_icon;
      ImageView menuPointWebIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuPointWebIcon == null) {
        break missingId;
      }

      id = R.id.menu_point_web_txt;
      TextView menuPointWebTxt = ViewBindings.findChildViewById(rootView, id);
      if (menuPointWebTxt == null) {
        break missingId;
      }

      id = R.id.menu_support;
      LinearLayout menuSupport = ViewBindings.findChildViewById(rootView, id);
      if (menuSupport == null) {
        break missingId;
      }

      id = R.id.menu_support_icon;
      ImageView menuSupportIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuSupportIcon == null) {
        break missingId;
      }

      id = R.id.menu_support_txt;
      TextView menuSupportTxt = ViewBindings.findChildViewById(rootView, id);
      if (menuSupportTxt == null) {
        break missingId;
      }

      id = R.id.nav_view;
      // findChildViewById returns the view with an unchecked generic type, so a view under
      // nav_view that is not a NavigationView fails with ClassCastException at this assignment.
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.notifications;
      ImageView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.points;
      RelativeLayout points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.points_balance;
      TextView pointsBalance = ViewBindings.findChildViewById(rootView, id);
      if (pointsBalance == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed; the root is cast a second time and passed both
      // as rootView and as drawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, AppBarIcon, appBarTitle, btnMenu,
          drawerLayout, ktm, mainContainers, menuBookStoreBottom, menuBookStoreBottomIcon,
          menuBookStoreBottomTxt, menuHome, menuMbd, menuMbdIcon, menuMbdTxt, menuPointWeb,
          menuPointWebIcon, menuPointWebTxt, menuSupport, menuSupportIcon, menuSupportTxt, navView,
          notifications, points, pointsBalance);
    }
    // getResourceName turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
