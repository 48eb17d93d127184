/*
 * Binds compose_view, a ConstraintLayout that hosts one ComposeView for Compose content.
 * humeHubContainer is the root layout itself, exposed under its own name, so it and getRoot() are
 * the same object.
 */
package com.global.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.layout.R;

public final class ComposeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeRootView;

  @NonNull
  public final ConstraintLayout humeHubContainer;

  private ComposeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeRootView, @NonNull ConstraintLayout humeHubContainer) {
    this.rootView = rootView;
    this.composeRootView = composeRootView;
    this.humeHubContainer = humeHubContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeViewBinding bind(@NonNull View rootView) {
    // With one required child, a single null check replaces the labelled block used elsewhere. The
    // error still names the missing ID.
    int id = R.id.compose_root_view;
    ComposeView composeRootView = ViewBindings.findChildViewById(rootView, id);
    if (composeRootView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
    }

    // The container is the root itself and is not looked up, because findChildViewById searches
    // only the root's descendants.
    ConstraintLayout humeHubContainer = (ConstraintLayout) rootView;
    return new ComposeViewBinding((ConstraintLayout) rootView, composeRootView, humeHubContainer);
  }
}
