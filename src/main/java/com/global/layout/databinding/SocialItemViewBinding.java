package com.global.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.global.layout.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the layout file {@code social_item_view.xml}.
 * <p>
 * This class simplifies the interaction with the views defined in the
 * {@code social_item_view.xml} layout.
 * It eliminates the need for manual view lookup, such as
 * {@link android.view.View#findViewById(int)},
 * by automatically establishing references to all views with IDs in the layout
 * at compile time.
 */
public final class SocialItemViewBinding implements ViewBinding {
  @NonNull
  private final com.google.android.material.button.MaterialButton rootView;

  @NonNull
  public final MaterialButton socialButton;

  /**
   * rootView and socialButton are the same object, since the layout is the single button.
   */
  private SocialItemViewBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton socialButton) {
    this.rootView = rootView;
    this.socialButton = socialButton;
  }

  @Override
  @NonNull
  public com.google.android.material.button.MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemViewBinding bind(@NonNull View rootView) {
    // Checked explicitly because the annotation alone does not stop a null from callers. The
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The button is the root itself, so there is no child lookup and no missing-ID error. A root
    // of another type throws ClassCastException here.
    MaterialButton socialButton = (MaterialButton) rootView;

    return new SocialItemViewBinding((MaterialButton) rootView, socialButton);
  }
}
