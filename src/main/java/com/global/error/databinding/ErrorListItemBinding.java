/*
 * Binds the error_list_item layout: both inflate overloads create the view tree and hand its root
 * to bind, which looks up the required CompactErrorView and throws at once if it is absent.
 */
package com.global.error.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.error.CompactErrorView;
import com.global.error.R;

/**
 * Binding for error_list_item: a FrameLayout root holding the compact error view.
 */
public final class ErrorListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CompactErrorView errorViewCompact;

  private ErrorListItemBinding(@NonNull FrameLayout rootView,
      @NonNull CompactErrorView errorViewCompact) {
    this.rootView = rootView;
    this.errorViewCompact = errorViewCompact;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root; attaching is done by hand below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.error_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorListItemBinding bind(@NonNull View rootView) {
    int id = R.id.error_view_compact;
    CompactErrorView errorViewCompact = ViewBindings.findChildViewById(rootView, id);
    if (errorViewCompact == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message names the missing view by its full resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout; any other root type fails this cast.
    return new ErrorListItemBinding((FrameLayout) rootView, errorViewCompact);
  }
}
