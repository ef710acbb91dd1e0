/*
 * Gives code typed, non-null references to the views of the fragment_dashboard layout, so callers
 * need neither findViewById calls nor casts. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up each of the fifteen required children by id and hands them to
 * the private constructor. bind can also be called on a tree inflated elsewhere. Every reference
 * is final and set once, so an instance describes only the tree it was bound to.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * The outermost view of the layout; it is private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout callAdmin;

  @NonNull
  public final RelativeLayout calls;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout jackpotGame;

  @NonNull
  public final RelativeLayout messageContainer;

  @NonNull
  public final TextView mobileNos;

  @NonNull
  public final RecyclerView mrkRecyclerView;

  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final LinearLayout numberSection;

  @NonNull
  public final RelativeLayout starLineGame;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView welcomeMessage;

  @NonNull
  public final RelativeLayout whatsapp;

  @NonNull
  public final LinearLayout whatsappAdmin;

  @NonNull
  public final TextView whatsappNos;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentDashboardBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout callAdmin,
      @NonNull RelativeLayout calls, @NonNull LinearLayout content,
      @NonNull RelativeLayout jackpotGame, @NonNull RelativeLayout messageContainer,
      @NonNull TextView mobileNos, @NonNull RecyclerView mrkRecyclerView,
      @NonNull RelativeLayout noDataFound, @NonNull LinearLayout numberSection,
      @NonNull RelativeLayout starLineGame, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView welcomeMessage, @NonNull RelativeLayout whatsapp,
      @NonNull LinearLayout whatsappAdmin, @NonNull TextView whatsappNos) {
    this.rootView = rootView;
    this.callAdmin = callAdmin;
    this.calls = calls;
    this.content = content;
    this.jackpotGame = jackpotGame;
    this.messageContainer = messageContainer;
    this.mobileNos = mobileNos;
    this.mrkRecyclerView = mrkRecyclerView;
    this.noDataFound = noDataFound;
    this.numberSection = numberSection;
    this.starLineGame = starLineGame;
    this.swipeRefresh = swipeRefresh;
    this.welcomeMessage = welcomeMessage;
    this.whatsapp = whatsapp;
    this.whatsappAdmin = whatsappAdmin;
    this.whatsappNos = whatsappNos;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use the root as that
   * layout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and its layout_
   * attributes wait until a container adds it.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attaching is wanted. Attaching inside inflate would return
    // parent instead of the layout root, and bind needs the layout root. parent is still used to
    // build matching layout params, and when attachToParent is true it must be non-null.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout. It throws NullPointerException naming the first
   * required view not found. It throws ClassCastException at the return if rootView is not a
   * RelativeLayout.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Because id is assigned before each search, the code after the block can name the failed
    // view. Views after the first missing one are never searched or reported.
    missingId: {
      id = R.id.call_admin;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // view has the id.
      LinearLayout callAdmin = ViewBindings.findChildViewById(rootView, id);
      if (callAdmin == null) {
        break missingId;
      }

      id = R.id.calls;
      RelativeLayout calls = ViewBindings.findChildViewById(rootView, id);
      if (calls == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.jackpot_game;
      RelativeLayout jackpotGame = ViewBindings.findChildViewById(rootView, id);
      if (jackpotGame == null) {
        break missingId;
      }

      id = R.id.message_container;
      RelativeLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.mobile_nos;
      TextView mobileNos = ViewBindings.findChildViewById(rootView, id);
      if (mobileNos == null) {
        break missingId;
      }

      id = R.id.mrk_recycler_view;
      RecyclerView mrkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mrkRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      RelativeLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.number_section;
      LinearLayout numberSection = ViewBindings.findChildViewById(rootView, id);
      if (numberSection == null) {
        break missingId;
      }

      id = R.id.star_line_game;
      RelativeLayout starLineGame = ViewBindings.findChildViewById(rootView, id);
      if (starLineGame == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.welcome_message;
      TextView welcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      RelativeLayout whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      id = R.id.whatsapp_admin;
      LinearLayout whatsappAdmin = ViewBindings.findChildViewById(rootView, id);
      if (whatsappAdmin == null) {
        break missingId;
      }

      id = R.id.whatsapp_nos;
      TextView whatsappNos = ViewBindings.findChildViewById(rootView, id);
      if (whatsappNos == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed, so a returned binding never holds a null
      // field.
      return new FragmentDashboardBinding((RelativeLayout) rootView, callAdmin, calls, content,
          jackpotGame, messageContainer, mobileNos, mrkRecyclerView, noDataFound, numberSection,
          starLineGame, swipeRefresh, welcomeMessage, whatsapp, whatsappAdmin, whatsappNos);
    }
    // getResourceName turns the int into its package:type/entry name. For example, if call_admin
    // is found but nothing has the calls id, id is still R.id.calls and the message ends in
    // ":id/calls".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
