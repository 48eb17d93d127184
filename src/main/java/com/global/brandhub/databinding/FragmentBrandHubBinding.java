/*
 * Binds the fragment_brand_hub layout to typed fields for its eleven required children, from the
 * app bar and toolbar to the body pager, logo carousel, error screen and loading view. inflate
 * inflates the layout and passes the root to bind, which looks up each child by id in a fixed
 * order and constructs the binding only when all are found. The loading view is kept as its own
 * LoadingViewBinding rather than a raw View. A missing child aborts with a NullPointerException
 * naming the first absent id.
 */
package com.global.brandhub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.brandhub.BrandHubCoordinatorLayout;
import com.global.brandhub.R;
import com.global.brandhub.logocarousel.LogosRecyclerView;
import com.global.brandhub.pager.InfiniteViewPager;
import com.global.error.FullscreenErrorView;
import com.global.ui_components.databinding.LoadingViewBinding;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentBrandHubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final InfiniteViewPager brandBodyPager;

  @NonNull
  public final BrandHubCoordinatorLayout brandHubContent;

  @NonNull
  public final Toolbar brandToolbar;

  @NonNull
  public final FullscreenErrorView errorScreen;

  /**
   * Holds a nested binding over the loading view, so its contents are reached through this object
   * rather than looked up again.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView logoRedesigned;

  @NonNull
  public final LinearLayout logosContainer;

  @NonNull
  public final LogosRecyclerView logosList;

  @NonNull
  public final ImageView toolbarBackground;

  private FragmentBrandHubBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull InfiniteViewPager brandBodyPager,
      @NonNull BrandHubCoordinatorLayout brandHubContent, @NonNull Toolbar brandToolbar,
      @NonNull FullscreenErrorView errorScreen, @NonNull LoadingViewBinding loadingView,
      @NonNull ImageView logo, @NonNull ImageView logoRedesigned,
      @NonNull LinearLayout logosContainer, @NonNull LogosRecyclerView logosList,
      @NonNull ImageView toolbarBackground) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.brandBodyPager = brandBodyPager;
    this.brandHubContent = brandHubContent;
    this.brandToolbar = brandToolbar;
    this.errorScreen = errorScreen;
    this.loadingView = loadingView;
    this.logo = logo;
    this.logoRedesigned = logoRedesigned;
    this.logosContainer = logosContainer;
    this.logosList = logosList;
    this.toolbarBackground = toolbarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout root, which bind casts to ConstraintLayout;
    // attaching is done below instead, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_brand_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandHubBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when one fails the id left here is the one
    // reported after the labeled block.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; for example, if app_bar is found but
      // brand_body_pager is not, id ends as R.id.brand_body_pager and only that name appears in
      // the message, even if later views are also absent.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.brand_body_pager;
      InfiniteViewPager brandBodyPager = ViewBindings.findChildViewById(rootView, id);
      if (brandBodyPager == null) {
        break missingId;
      }

      id = R.id.brand_hub_content;
      BrandHubCoordinatorLayout brandHubContent = ViewBindings.findChildViewById(rootView, id);
      if (brandHubContent == null) {
        break missingId;
      }

      id = R.id.brand_toolbar;
      Toolbar brandToolbar = ViewBindings.findChildViewById(rootView, id);
      if (brandToolbar == null) {
        break missingId;
      }

      id = R.id.error_screen;
      FullscreenErrorView errorScreen = ViewBindings.findChildViewById(rootView, id);
      if (errorScreen == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Wraps the found view in a LoadingViewBinding, which the constructor takes in place of the
      // raw view.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_redesigned;
      ImageView logoRedesigned = ViewBindings.findChildViewById(rootView, id);
      if (logoRedesigned == null) {
        break missingId;
      }

      id = R.id.logos_container;
      LinearLayout logosContainer = ViewBindings.findChildViewById(rootView, id);
      if (logosContainer == null) {
        break missingId;
      }

      id = R.id.logos_list;
      LogosRecyclerView logosList = ViewBindings.findChildViewById(rootView, id);
      if (logosList == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      ImageView toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a ConstraintLayout still passes
      // every lookup and then fails here with ClassCastException.
      return new FragmentBrandHubBinding((ConstraintLayout) rootView, appBar, brandBodyPager,
          brandHubContent, brandToolbar, errorScreen, binding_loadingView, logo, logoRedesigned,
          logosContainer, logosList, toolbarBackground);
    }
    // Reached only through a break; getResourceName turns the stored int into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
