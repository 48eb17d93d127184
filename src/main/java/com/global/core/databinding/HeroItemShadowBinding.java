/*
 * Binds the hero_item_shadow layout, whose root is itself the only exposed view. bind looks
 * nothing up by id. It casts the root to FrameLayout and stores that one object as both rootView
 * and heroItemShadow.
 */
package com.global.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.global.core.R;

public final class HeroItemShadowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final FrameLayout heroItemShadow;

  private HeroItemShadowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout heroItemShadow) {
    this.rootView = rootView;
    this.heroItemShadow = heroItemShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroItemShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroItemShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the FrameLayout root, which bind casts.
    View root = inflater.inflate(R.layout.hero_item_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroItemShadowBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would be stored silently in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a FrameLayout.
    FrameLayout heroItemShadow = (FrameLayout) rootView;

    return new HeroItemShadowBinding((FrameLayout) rootView, heroItemShadow);
  }
}
