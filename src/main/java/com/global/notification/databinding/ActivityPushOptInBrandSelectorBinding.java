/*
 * Connects the brand selector opt-in layout to typed fields. inflate always inflates unattached,
 * optionally adds the root to the parent, then hands the root to bind. bind looks up each required
 * child by id in a fixed order and, at the first one not found, throws naming that id. Any id
 * added to or removed from these fields therefore has to match the layout. The loading view is an
 * included layout and gets its own binding.
 */
package com.global.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.error.FullscreenErrorView;
import com.global.notification.R;
import com.global.ui_components.databinding.LoadingViewBinding;

public final class ActivityPushOptInBrandSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView brandSelectorRecyclerView;

  @NonNull
  public final Button buttonSavePreferences;

  @NonNull
  public final FullscreenErrorView errorScreen;

  @NonNull
  public final ImageButton imageButtonCloseWindow;

  @NonNull
  public final LoadingViewBinding loadingView;

  private ActivityPushOptInBrandSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView brandSelectorRecyclerView, @NonNull Button buttonSavePreferences,
      @NonNull FullscreenErrorView errorScreen, @NonNull ImageButton imageButtonCloseWindow,
      @NonNull LoadingViewBinding loadingView) {
    this.rootView = rootView;
    this.brandSelectorRecyclerView = brandSelectorRecyclerView;
    this.buttonSavePreferences = buttonSavePreferences;
    this.errorScreen = errorScreen;
    this.imageButtonCloseWindow = imageButtonCloseWindow;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushOptInBrandSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushOptInBrandSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so inflate returns the layout's root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_push_opt_in_brand_selector, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushOptInBrandSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the view that was not found, and control jumps past the block
    // to the error below.
    missingId: {
      id = R.id.brand_selector_recycler_view;
      RecyclerView brandSelectorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (brandSelectorRecyclerView == null) {
        break missingId;
      }

      id = R.id.button_save_preferences;
      Button buttonSavePreferences = ViewBindings.findChildViewById(rootView, id);
      if (buttonSavePreferences == null) {
        break missingId;
      }

      id = R.id.error_screen;
      FullscreenErrorView errorScreen = ViewBindings.findChildViewById(rootView, id);
      if (errorScreen == null) {
        break missingId;
      }

      id = R.id.image_button_close_window;
      ImageButton imageButtonCloseWindow = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCloseWindow == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The included loading layout is wrapped in its own binding class.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      // The cast requires the layout's root to be a ConstraintLayout; another root type fails here
      // with a ClassCastException.
      return new ActivityPushOptInBrandSelectorBinding((ConstraintLayout) rootView,
          brandSelectorRecyclerView, buttonSavePreferences, errorScreen, imageButtonCloseWindow,
          binding_loadingView);
    }
    // Reached only through a break; the resource name gives the message a readable id such as
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
