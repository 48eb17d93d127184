/*
 * Binds a layout whose root is itself the small dislike icon, so there is no child lookup: the
 * single AppCompatImageView serves as both the root and the dislikeSmallIcon field.
 */
package com.global.myradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.global.myradio.R;

public final class MyradioDislikeSmallIconBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView dislikeSmallIcon;

  private MyradioDislikeSmallIconBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView dislikeSmallIcon) {
    this.rootView = rootView;
    this.dislikeSmallIcon = dislikeSmallIcon;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyradioDislikeSmallIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyradioDislikeSmallIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.myradio_dislike_small_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyradioDislikeSmallIconBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored in both
    // fields. The message names the parameter rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up pointing at the same view object; the cast throws ClassCastException if
    // the inflated root is not an AppCompatImageView.
    AppCompatImageView dislikeSmallIcon = (AppCompatImageView) rootView;

    return new MyradioDislikeSmallIconBinding((AppCompatImageView) rootView, dislikeSmallIcon);
  }
}
