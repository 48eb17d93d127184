/*
 * Binds the default_loader layout, a FrameLayout root around one LoadingProgressBar found by id
 * loader. Both inflate overloads end in bind, so inflated and existing views share the same lookup
 * and the same failure message.
 */
package com.sylerio.guacamole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.ui_components.progressbar.LoadingProgressBar;
import com.sylerio.guacamole.R;

public final class DefaultLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingProgressBar loader;

  private DefaultLoaderBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingProgressBar loader) {
    this.rootView = rootView;
    this.loader = loader;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.default_loader, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true. The single-argument overload
      // passes null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultLoaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.loader;
      LoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root cast runs only after the lookup succeeds. A root that is not a FrameLayout
      // therefore fails with ClassCastException rather than with the missing-id message.
      return new DefaultLoaderBinding((FrameLayout) rootView, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
