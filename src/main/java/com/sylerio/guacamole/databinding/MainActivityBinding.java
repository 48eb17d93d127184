/*
 * Binds the main_activity layout: a ConstraintLayout root with a bottom navigation bar, a
 * CoordinatorLayout, two FrameLayout containers and an included toolbar. bind looks up the five
 * children in a fixed order, wraps the toolbar view in its own SearchToolbarBinding, and only then
 * builds the holder. Any absent id ends the lookups at that point and is reported by name through
 * a NullPointerException. Because the constructor runs only after every lookup succeeds, no holder
 * is ever created with some fields unset.
 */
package com.sylerio.guacamole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.ui_components.databinding.SearchToolbarBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sylerio.guacamole.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomBar;

  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout playbarContainer;

  /**
   * This field holds a nested binding rather than a View, so callers reach the included toolbar
   * through SearchToolbarBinding.
   */
  @NonNull
  public final SearchToolbarBinding toolbarContainer;

  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomBar, @NonNull CoordinatorLayout contentCoordinator,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout playbarContainer,
      @NonNull SearchToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.contentCoordinator = contentCoordinator;
    this.fragmentContainer = fragmentContainer;
    this.playbarContainer = playbarContainer;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false still gives the root the parent's layout params.
    // addView below attaches it only on request.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    missingId: {
      // The lookup order fixes which id is reported. If both bottom_bar and playbar_container are
      // missing, the message names bottom_bar because the first break wins.
      id = R.id.bottom_bar;
      BottomNavigationView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.content_coordinator;
      CoordinatorLayout contentCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (contentCoordinator == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.playbar_container;
      FrameLayout playbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (playbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      // This view is fetched as a plain View because the included layout is bound separately on
      // the next line.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // This runs after the null check, so SearchToolbarBinding.bind never receives null here. Any
      // exception it throws propagates out of this bind.
      SearchToolbarBinding binding_toolbarContainer = SearchToolbarBinding.bind(toolbarContainer);

      return new MainActivityBinding((ConstraintLayout) rootView, bottomBar, contentCoordinator,
          fragmentContainer, playbarContainer, binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
