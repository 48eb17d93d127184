/*
 * Wraps the fragment_view_pager_with_tab_layout_custom layout, exposing its ViewPager and
 * TabLayout along with the ConstraintLayout root. Every path to an instance runs through bind,
 * which calls the private constructor only after both views are found. The fields are final and
 * are set once there.
 */
package com.global.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.global.core.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentViewPagerWithTabLayoutCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout toolbarTabLayout;

  private FragmentViewPagerWithTabLayoutCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager pager, @NonNull TabLayout toolbarTabLayout) {
    this.rootView = rootView;
    this.pager = pager;
    this.toolbarTabLayout = toolbarTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout params are applied and the view stays
   * unattached.
   */
  @NonNull
  public static FragmentViewPagerWithTabLayoutCustomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewPagerWithTabLayoutCustomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent in with attachToRoot false lets parent supply layout params while the call
    // still returns the layout root.
    View root = inflater.inflate(R.layout.fragment_view_pager_with_tab_layout_custom, parent, false);
    // parent must be non-null on this branch, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewPagerWithTabLayoutCustomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If the pager is present but the tab layout is not, id holds R.id.toolbar_tab_layout at the
    // break and the message names that entry.
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar_tab_layout;
      TabLayout toolbarTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTabLayout == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentViewPagerWithTabLayoutCustomBinding((ConstraintLayout) rootView, pager,
          toolbarTabLayout);
    }
    // The message carries the package:type/entry name of the missing id, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
