/*
 * Gives typed access to a layout whose root is a single Chip; both inflate overloads end in bind,
 * which can also wrap a view inflated elsewhere.
 */
package com.global.podcasts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.global.podcasts.R;
import com.google.android.material.chip.Chip;

public final class ChipItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip categoriesChip;

  private ChipItemBinding(@NonNull Chip rootView, @NonNull Chip categoriesChip) {
    this.rootView = rootView;
    this.categoriesChip = categoriesChip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params; addView below then
    // attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.chip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the chip, so both fields hold one object; a non-Chip root throws
    // ClassCastException.
    Chip categoriesChip = (Chip) rootView;

    return new ChipItemBinding((Chip) rootView, categoriesChip);
  }
}
