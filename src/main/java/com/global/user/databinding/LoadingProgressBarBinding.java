/*
 * Binds a layout whose only referenced view is its root FrameLayout. bind casts the given view
 * once and stores it as both the root and progressbar, so the two fields always point to the same
 * object. The inflate methods build the layout and hand its root to bind.
 */
package com.global.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.global.user.R;

public final class LoadingProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout progressbar;

  private LoadingProgressBarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout progressbar) {
    this.rootView = rootView;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingProgressBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Gives an exception naming the parameter before the cast is attempted.
      throw new NullPointerException("rootView");
    }

    FrameLayout view = (FrameLayout) rootView;

    // The same view is passed twice, for the root and for progressbar; a root that is not a
    // FrameLayout fails with ClassCastException at the cast above.
    return new LoadingProgressBarBinding((FrameLayout) rootView, view);
  }
}
