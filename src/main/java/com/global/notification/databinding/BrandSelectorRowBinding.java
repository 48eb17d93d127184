/*
 * Binds the views of the brand selector row into typed fields: a ConstraintLayout root holding a
 * brand icon and a switch. inflate builds the layout and hands its root to bind. bind looks up
 * each required child by id and throws naming the first missing one. getRoot returns the root so
 * it can be added to a hierarchy.
 */
package com.global.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.core.view.universalimageview.UniversalImageView;
import com.global.notification.R;

public final class BrandSelectorRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UniversalImageView imageBrandIcon;

  @NonNull
  public final Switch switchButton;

  private BrandSelectorRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull UniversalImageView imageBrandIcon, @NonNull Switch switchButton) {
    this.rootView = rootView;
    this.imageBrandIcon = imageBrandIcon;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandSelectorRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is left detached for the caller to
    // add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandSelectorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and false keeps the inflater from
    // attaching. The next step attaches by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.brand_selector_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandSelectorRowBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which names the view in the error below.
    int id;
    missingId: {
      id = R.id.image_brand_icon;
      UniversalImageView imageBrandIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageBrandIcon == null) {
        break missingId;
      }

      id = R.id.switch_button;
      Switch switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout.
      return new BrandSelectorRowBinding((ConstraintLayout) rootView, imageBrandIcon, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
