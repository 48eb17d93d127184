/*
 * Binds the hero_track_item layout: a SquareLayout root holding a container, an image, a
 * background image and two nested layouts. bind finds each view by id. For details and
 * hero_item_shadow_layout, it passes the found View to HeroTrackDetailsPanelBinding.bind and
 * HeroItemShadowBinding.bind and keeps the returned bindings instead of the raw views. A view
 * missing at this level is reported through the labelled block. A failure inside a nested bind
 * leaves with that call's own exception.
 */
package com.global.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.core.R;
import com.global.core.view.layout.SquareLayout;
import com.global.core.view.universalimageview.UniversalImageView;

public final class HeroTrackItemBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Nested binding whose root is the view found under R.id.details.
   */
  @NonNull
  public final HeroTrackDetailsPanelBinding details;

  /**
   * Nested binding whose root and heroItemShadow are both the view found under
   * R.id.hero_item_shadow_layout.
   */
  @NonNull
  public final HeroItemShadowBinding heroItemShadowLayout;

  @NonNull
  public final UniversalImageView image;

  @NonNull
  public final ImageView showBackground;

  private HeroTrackItemBinding(@NonNull SquareLayout rootView, @NonNull FrameLayout container,
      @NonNull HeroTrackDetailsPanelBinding details,
      @NonNull HeroItemShadowBinding heroItemShadowLayout, @NonNull UniversalImageView image,
      @NonNull ImageView showBackground) {
    this.rootView = rootView;
    this.container = container;
    this.details = details;
    this.heroItemShadowLayout = heroItemShadowLayout;
    this.image = image;
    this.showBackground = showBackground;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hero_track_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroTrackItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.details;
      // Looked up as a plain View, because its concrete type is checked by the nested bind that
      // follows.
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // Throws if the panel lacks live_label, subtitle or title, or if its root is not a
      // LinearLayout. That exception escapes directly, not through missingId.
      HeroTrackDetailsPanelBinding binding_details = HeroTrackDetailsPanelBinding.bind(details);

      id = R.id.hero_item_shadow_layout;
      View heroItemShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (heroItemShadowLayout == null) {
        break missingId;
      }
      // HeroItemShadowBinding.bind casts this view to FrameLayout, so a view of any other type
      // throws ClassCastException here.
      HeroItemShadowBinding binding_heroItemShadowLayout = HeroItemShadowBinding.bind(heroItemShadowLayout);

      id = R.id.image;
      UniversalImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.show_background;
      ImageView showBackground = ViewBindings.findChildViewById(rootView, id);
      if (showBackground == null) {
        break missingId;
      }

      // The root must be a SquareLayout for this cast to succeed.
      return new HeroTrackItemBinding((SquareLayout) rootView, container, binding_details,
          binding_heroItemShadowLayout, image, showBackground);
    }
    // Reached only for a missing view at this level. It reports the id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
