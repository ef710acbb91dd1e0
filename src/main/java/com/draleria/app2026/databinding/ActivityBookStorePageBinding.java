/*
 * Binds the activity_book_store_page layout to an object with one typed field per view: a title, a
 * content text, a progress bar, an error-state container with its message, and back and retry
 * buttons. The inflate overloads create the tree and pass its root to bind. bind checks all seven
 * IDs in turn and builds the binding only if each one is found; otherwise it throws.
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

/**
 * An instance exists only after bind succeeds, so all seven public view fields are non-null.
 */
public final class ActivityBookStorePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookPageContent;

  @NonNull
  public final TextView bookPageErrorMessage;

  @NonNull
  public final LinearLayout bookPageErrorState;

  @NonNull
  public final ProgressBar bookPageProgress;

  @NonNull
  public final TextView bookPageTitle;

  @NonNull
  public final ImageButton btnBookPageBack;

  @NonNull
  public final MaterialButton btnBookPageRetry;

  /**
   * Only bind calls this, after its null checks; the arguments are stored as given.
   */
  private ActivityBookStorePageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookPageContent, @NonNull TextView bookPageErrorMessage,
      @NonNull LinearLayout bookPageErrorState, @NonNull ProgressBar bookPageProgress,
      @NonNull TextView bookPageTitle, @NonNull ImageButton btnBookPageBack,
      @NonNull MaterialButton btnBookPageRetry) {
    this.rootView = rootView;
    this.bookPageContent = bookPageContent;
    this.bookPageErrorMessage = bookPageErrorMessage;
    this.bookPageErrorState = bookPageErrorState;
    this.bookPageProgress = bookPageProgress;
    this.bookPageTitle = bookPageTitle;
    this.btnBookPageBack = btnBookPageBack;
    this.btnBookPageRetry = btnBookPageRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookStorePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed to false in the inflater call, and attachToParent then decides whether
   * the root is added to parent, which needs a non-null parent when it is true.
   */
  @NonNull
  public static ActivityBookStorePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_store_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookStorePageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // Because id is set just before each lookup, a break leaves it holding the missing view's ID;
    // if both book_page_content and book_page_title are absent, only book_page_content is
    // reported, since it is checked first.
    missingId: {
      id = R.id.book_page_content;
      TextView bookPageContent = ViewBindings.findChildViewById(rootView, id);
      if (bookPageContent == null) {
        break missingId;
      }

      id = R.id.book_page_error_message;
      TextView bookPageErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (bookPageErrorMessage == null) {
        break missingId;
      }

      id = R.id.book_page_error_state;
      LinearLayout bookPageErrorState = ViewBindings.findChildViewById(rootView, id);
      if (bookPageErrorState == null) {
        break missingId;
      }

      id = R.id.book_page_progress;
      ProgressBar bookPageProgress = ViewBindings.findChildViewById(rootView, id);
      if (bookPageProgress == null) {
        break missingId;
      }

      id = R.id.book_page_title;
      TextView bookPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookPageTitle == null) {
        break missingId;
      }

      id = R.id.btn_book_page_back;
      ImageButton btnBookPageBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBookPageBack == null) {
        break missingId;
      }

      id = R.id.btn_book_page_retry;
      MaterialButton btnBookPageRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnBookPageRetry == null) {
        break missingId;
      }

      // All seven views were found; the root is cast to LinearLayout here, so a root of another
      // view type throws ClassCastException at this point rather than producing a binding.
      return new ActivityBookStorePageBinding((LinearLayout) rootView, bookPageContent,
          bookPageErrorMessage, bookPageErrorState, bookPageProgress, bookPageTitle, btnBookPageBack,
          btnBookPageRetry);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the exception text
    // names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
