/*
 * Wraps empty_block_view, whose FrameLayout root exposes no children, so bind only validates and
 * casts the root.
 */
package com.global.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.global.layout.R;

public final class EmptyBlockViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private EmptyBlockViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyBlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyBlockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. A true attachToParent needs it non-null for
    // addView.
    View root = inflater.inflate(R.layout.empty_block_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyBlockViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", not later at a cast or lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new EmptyBlockViewBinding((FrameLayout) rootView);
  }
}
