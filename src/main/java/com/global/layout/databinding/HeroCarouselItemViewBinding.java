/*
 * Binds hero_carousel_item_view, a CardView root wrapping one image, so callers get the image
 * without a lookup. bind checks that single child and throws NullPointerException naming it if
 * absent.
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

public final class HeroCarouselItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView heroItemImage;

  private HeroCarouselItemViewBinding(@NonNull CardView rootView,
      @NonNull ImageView heroItemImage) {
    this.rootView = rootView;
    this.heroItemImage = heroItemImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroCarouselItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroCarouselItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; addView attaches when requested and needs the
    // parent non-null.
    View root = inflater.inflate(R.layout.hero_carousel_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroCarouselItemViewBinding bind(@NonNull View rootView) {
    // One required child, so a plain null check does the job of the labelled block used in larger
    // bindings.
    int id = R.id.hero_item_image;
    ImageView heroItemImage = ViewBindings.findChildViewById(rootView, id);
    if (heroItemImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
    }

    // The root must be a CardView, or the cast throws ClassCastException.
    return new HeroCarouselItemViewBinding((CardView) rootView, heroItemImage);
  }
}
