/*
 * Holds typed references to the views of localization_activity. inflate builds the layout and
 * hands it to bind, which looks up each required child by id inside a labelled block. The first
 * missing child breaks out of the block, and its id is turned into a resource name for the thrown
 * error. The loader is an included layout, so its view is wrapped in its own DefaultLoaderBinding.
 */
package com.sylerio.guacamole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.error.FullscreenErrorView;
import com.sylerio.guacamole.R;

/**
 * Binding for localization_activity: the list of regional stations, the error screen and the
 * included loader.
 */
public final class LocalizationActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FullscreenErrorView errorScreen;

  @NonNull
  public final DefaultLoaderBinding loaderLayout;

  @NonNull
  public final RecyclerView localizationList;

  private LocalizationActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FullscreenErrorView errorScreen, @NonNull DefaultLoaderBinding loaderLayout,
      @NonNull RecyclerView localizationList) {
    this.rootView = rootView;
    this.errorScreen = errorScreen;
    this.loaderLayout = loaderLayout;
    this.localizationList = localizationList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalizationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalizationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root joins the parent only through the addView below.
    // Passing attachToParent as true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.localization_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalizationActivityBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.error_screen;
      FullscreenErrorView errorScreen = ViewBindings.findChildViewById(rootView, id);
      if (errorScreen == null) {
        break missingId;
      }

      id = R.id.loader_layout;
      View loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }
      DefaultLoaderBinding binding_loaderLayout = DefaultLoaderBinding.bind(loaderLayout);

      id = R.id.localization_list;
      RecyclerView localizationList = ViewBindings.findChildViewById(rootView, id);
      if (localizationList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root throws
      // ClassCastException here.
      return new LocalizationActivityBinding((CoordinatorLayout) rootView, errorScreen,
          binding_loaderLayout, localizationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
