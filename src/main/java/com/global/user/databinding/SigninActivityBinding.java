/*
 * Gives typed access to the sign-in screen's views: the toolbar, a frame for content, a
 * full-screen error view and a nested binding for the loading bar. inflate builds the
 * signin_activity tree and hands it to bind, which looks up each child by ID and throws naming the
 * first ID it cannot find.
 */
package com.global.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.error.FullscreenErrorView;
import com.global.user.R;

/**
 * Binding for signin_activity: the toolbar, the fragment container, the error screen and the
 * included loading bar.
 */
public final class SigninActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not looked up: bind fills it with the root itself, so it and getRoot() are the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final FullscreenErrorView errorScreen;

  /**
   * A nested binding rather than a view. bind finds the loading_container view and binds it
   * through LoadingProgressBarBinding, whose fields reach that view's children.
   */
  @NonNull
  public final LoadingProgressBarBinding loadingContainer;

  @NonNull
  public final FrameLayout signinContent;

  @NonNull
  public final Toolbar toolbar;

  private SigninActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator, @NonNull FullscreenErrorView errorScreen,
      @NonNull LoadingProgressBarBinding loadingContainer, @NonNull FrameLayout signinContent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.errorScreen = errorScreen;
    this.loadingContainer = loadingContainer;
    this.signinContent = signinContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that the layout's own root, not the parent, comes back for
    // bind to search.
    View root = inflater.inflate(R.layout.signin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A cast, not a search, so no ID can be missing for it. A root of another class throws a
      // ClassCastException here, before any child is searched.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.error_screen;
      FullscreenErrorView errorScreen = ViewBindings.findChildViewById(rootView, id);
      if (errorScreen == null) {
        break missingId;
      }

      id = R.id.loading_container;
      View loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      // Made as soon as the container is found, before signin_content and toolbar are looked up.
      LoadingProgressBarBinding binding_loadingContainer = LoadingProgressBarBinding.bind(loadingContainer);

      id = R.id.signin_content;
      FrameLayout signinContent = ViewBindings.findChildViewById(rootView, id);
      if (signinContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SigninActivityBinding((CoordinatorLayout) rootView, contentCoordinator,
          errorScreen, binding_loadingContainer, signinContent, toolbar);
    }
    // Reached only by a break; the message names the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
