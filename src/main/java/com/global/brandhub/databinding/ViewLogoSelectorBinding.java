/*
 * Binds the view_logo_selector layout: a FrameLayout root, exposed both as getRoot and as
 * container, plus one UniversalImageView found by id. inflate hands the inflated root to bind,
 * which returns the binding or throws naming the missing id.
 */
package com.global.brandhub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.brandhub.R;
import com.global.core.view.universalimageview.UniversalImageView;

public final class ViewLogoSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final UniversalImageView logoImage;

  private ViewLogoSelectorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull UniversalImageView logoImage) {
    this.rootView = rootView;
    this.container = container;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogoSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLogoSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached so bind receives the FrameLayout itself; parent is used only
    // afterwards when attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.view_logo_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLogoSelectorBinding bind(@NonNull View rootView) {
    // Casting first means a root of the wrong type fails with ClassCastException before the
    // logo_image lookup.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.logo_image;
      UniversalImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      return new ViewLogoSelectorBinding((FrameLayout) rootView, container, logoImage);
    }
    // Reached only when logo_image was not found; id still holds R.id.logo_image, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
