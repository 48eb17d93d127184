/*
 * Binds a layout consisting only of the small like icon, which is both the root and the
 * likeSmallIcon field, so binding needs no child lookup and no missing-id report.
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

public final class MyradioLikeSmallIconBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView likeSmallIcon;

  private MyradioLikeSmallIconBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView likeSmallIcon) {
    this.rootView = rootView;
    this.likeSmallIcon = likeSmallIcon;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyradioLikeSmallIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyradioLikeSmallIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.myradio_like_small_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyradioLikeSmallIconBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what stops a null root from being stored;
    // the message names the parameter rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is some other view type.
    AppCompatImageView likeSmallIcon = (AppCompatImageView) rootView;

    return new MyradioLikeSmallIconBinding((AppCompatImageView) rootView, likeSmallIcon);
  }
}
