/*
 * Binds hero_carousel_large_item_view, with the same shape as HeroCarouselItemViewBinding: a
 * CardView root around one required image, under a separate layout and ID. bind finds the image
 * and fails with the missing resource's name if the layout lacks it.
 */
package com.global.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.layout.R;

public final class HeroCarouselLargeItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView heroLargeItemImage;

  private HeroCarouselLargeItemViewBinding(@NonNull CardView rootView,
      @NonNull ImageView heroLargeItemImage) {
    this.rootView = rootView;
    this.heroLargeItemImage = heroLargeItemImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroCarouselLargeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroCarouselLargeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView leaves attaching under caller control;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.hero_carousel_large_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroCarouselLargeItemViewBinding bind(@NonNull View rootView) {
    // The single child is resolved directly; a null result throws before any object is built.
    int id = R.id.hero_large_item_image;
    ImageView heroLargeItemImage = ViewBindings.findChildViewById(rootView, id);
    if (heroLargeItemImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
    }

    // Casting throws ClassCastException if the layout's root is anything other than a CardView.
    return new HeroCarouselLargeItemViewBinding((CardView) rootView, heroLargeItemImage);
  }
}
