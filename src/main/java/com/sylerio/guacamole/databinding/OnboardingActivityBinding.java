/*
 * Binds the onboarding_activity layout: a RelativeLayout root with two FrameLayout containers,
 * three MaterialButtons, a TabLayout and a ViewPager. bind looks up all seven children one after
 * another, overwriting id before each, and constructs the holder only once every lookup has
 * returned a view. The first absent child ends the search and is named in the NullPointerException
 * message; later children are then not checked.
 */
package com.sylerio.guacamole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.sylerio.guacamole.R;

public final class OnboardingActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All seven view fields are final and public, set once in the constructor from the views bind
   * found.
   */
  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final FrameLayout controls;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final TabLayout pageIndicator;

  @NonNull
  public final MaterialButton skip;

  @NonNull
  public final ViewPager viewPager;

  private OnboardingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout buttonContainer, @NonNull FrameLayout controls,
      @NonNull MaterialButton done, @NonNull MaterialButton next,
      @NonNull TabLayout pageIndicator, @NonNull MaterialButton skip,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.controls = controls;
    this.done = done;
    this.next = next;
    this.pageIndicator = pageIndicator;
    this.skip = skip;
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params during inflation. Attachment is left to the
    // flag check below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.onboarding_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order the constructor takes its arguments. For example, with done and
      // skip both absent, the break at done fires first and the message names done.
      id = R.id.button_container;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.controls;
      FrameLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      TabLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.skip;
      MaterialButton skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens after all seven lookups, so a wrong root type
      // surfaces only when every child is present.
      return new OnboardingActivityBinding((RelativeLayout) rootView, buttonContainer, controls,
          done, next, pageIndicator, skip, viewPager);
    }
    // getResourceName turns the stored int id into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
