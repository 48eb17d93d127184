/*
 * Binds the fragment_brand layout: its ConstraintLayout root, exposed both as getRoot and as
 * brandItemRoot, and one FrameLayout child found by id. inflate hands the root to bind, which
 * returns the binding or throws naming the missing id.
 */
package com.global.brandhub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.brandhub.R;

public final class FragmentBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout brandItemRoot;

  @NonNull
  public final FrameLayout layoutsContentBrand;

  private FragmentBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout brandItemRoot, @NonNull FrameLayout layoutsContentBrand) {
    this.rootView = rootView;
    this.brandItemRoot = brandItemRoot;
    this.layoutsContentBrand = layoutsContentBrand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the layout root that bind needs; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandBinding bind(@NonNull View rootView) {

    // A root that is not a ConstraintLayout fails here with ClassCastException, before any lookup.
    ConstraintLayout brandItemRoot = (ConstraintLayout) rootView;

    int id;
    // A break skips the return and falls through to the throw, with id still holding the id that
    // was not found.
    missingId: {
      id = R.id.layouts_content_brand;
      FrameLayout layoutsContentBrand = ViewBindings.findChildViewById(rootView, id);
      if (layoutsContentBrand == null) {
        break missingId;
      }

      return new FragmentBrandBinding((ConstraintLayout) rootView, brandItemRoot,
          layoutsContentBrand);
    }
    // The local may share the label's name because Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
