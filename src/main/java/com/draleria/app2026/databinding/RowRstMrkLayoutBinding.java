/*
 * Binds one row_rst_mrk_layout row, exposing a market name, an open/close status and three further
 * text views as final fields. inflate creates the row and passes its root to bind. bind resolves
 * the five children in order and either constructs the binding or throws, naming the first absent
 * id. getRoot returns the same RelativeLayout that bind received.
 */
package com.draleria.app2026.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draleria.app2026.R;

public final class RowRstMrkLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView marketName;

  @NonNull
  public final TextView openCloseStatus;

  @NonNull
  public final TextView rstClose;

  @NonNull
  public final TextView rstOpen;

  @NonNull
  public final TextView rstOpenClose;

  private RowRstMrkLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView marketName,
      @NonNull TextView openCloseStatus, @NonNull TextView rstClose, @NonNull TextView rstOpen,
      @NonNull TextView rstOpenClose) {
    this.rootView = rootView;
    this.marketName = marketName;
    this.openCloseStatus = openCloseStatus;
    this.rstClose = rstClose;
    this.rstOpen = rstOpen;
    this.rstOpenClose = rstOpenClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRstMrkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRstMrkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means root is always the row itself.
    // Inflating with attach true would return the parent, and bind would search the wrong view. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.row_rst_mrk_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRstMrkLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out with id unchanged. So if market_name is absent, the exception
    // names market_name even when later ids are absent too.
    missingId: {
      id = R.id.market_name;
      TextView marketName = ViewBindings.findChildViewById(rootView, id);
      if (marketName == null) {
        break missingId;
      }

      id = R.id.open_close_status;
      TextView openCloseStatus = ViewBindings.findChildViewById(rootView, id);
      if (openCloseStatus == null) {
        break missingId;
      }

      id = R.id.rst_close;
      TextView rstClose = ViewBindings.findChildViewById(rootView, id);
      if (rstClose == null) {
        break missingId;
      }

      id = R.id.rst_open;
      TextView rstOpen = ViewBindings.findChildViewById(rootView, id);
      if (rstOpen == null) {
        break missingId;
      }

      id = R.id.rst_open_close;
      TextView rstOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (rstOpenClose == null) {
        break missingId;
      }

      // Runs only when all five views were found, so every constructor argument is non-null.
      return new RowRstMrkLayoutBinding((RelativeLayout) rootView, marketName, openCloseStatus,
          rstClose, rstOpen, rstOpenClose);
    }
    // The id is turned into its full resource name through the root view's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
