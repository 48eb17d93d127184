/*
 * Connects the push opt-in main layout to typed fields: inflate inflates it unattached, optionally
 * adds the root to the parent and passes it to bind, which looks up each required child by id and
 * throws at the first one missing, naming it. constraintLayout is not searched for but is the root
 * itself, so it and getRoot return the same view. The included loading view is wrapped in its own
 * binding.
 */
package com.global.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.core.view.universalimageview.UniversalImageView;
import com.global.error.FullscreenErrorView;
import com.global.notification.R;
import com.global.ui_components.databinding.LoadingViewBinding;

/**
 * Holds direct references to the children of activity_push_opt_in_main.
 */
public final class ActivityPushOptInMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNotNow;

  @NonNull
  public final Button buttonNotifyMe;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FullscreenErrorView errorScreen;

  @NonNull
  public final UniversalImageView imageView;

  @NonNull
  public final LoadingViewBinding loadingView;

  private ActivityPushOptInMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNotNow, @NonNull Button buttonNotifyMe,
      @NonNull ConstraintLayout constraintLayout, @NonNull FullscreenErrorView errorScreen,
      @NonNull UniversalImageView imageView, @NonNull LoadingViewBinding loadingView) {
    this.rootView = rootView;
    this.buttonNotNow = buttonNotNow;
    this.buttonNotifyMe = buttonNotifyMe;
    this.constraintLayout = constraintLayout;
    this.errorScreen = errorScreen;
    this.imageView = imageView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushOptInMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout params set on the root in the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushOptInMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always receives the layout's root, never the parent.
    View root = inflater.inflate(R.layout.activity_push_opt_in_main, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushOptInMainBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing view, which the message after
    // the block names.
    missingId: {
      id = R.id.button_not_now;
      Button buttonNotNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotNow == null) {
        break missingId;
      }

      id = R.id.button_notify_me;
      Button buttonNotifyMe = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotifyMe == null) {
        break missingId;
      }

      // The root itself carries this id.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.error_screen;
      FullscreenErrorView errorScreen = ViewBindings.findChildViewById(rootView, id);
      if (errorScreen == null) {
        break missingId;
      }

      id = R.id.image_view;
      UniversalImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The loading include is bound through its own binding class.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      // The root must be a ConstraintLayout, or the casts here and above throw ClassCastException.
      return new ActivityPushOptInMainBinding((ConstraintLayout) rootView, buttonNotNow,
          buttonNotifyMe, constraintLayout, errorScreen, imageView, binding_loadingView);
    }
    // Reached only by a break; for example a layout without image_view ends here with that id's
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
