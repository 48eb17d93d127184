/*
 * Connects OnboardingActivity to its views: it fills the pager and page indicator fields and wires
 * the skip, done and next buttons to the activity's handlers. The button views are kept so that
 * unbind can detach their listeners and clear every reference. Binding is done once in the
 * constructor; unbind may be called only once afterwards.
 */
package com.sylerio.guacamole.onboarding.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.guacamole.R;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  private View skipButton;

  private View doneButton;

  private View nextButton;

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // Uses the window's decor view as the search root, so the ids must be present in the
    // activity's content by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicator'", TabLayout.class);
    // findRequiredView throws if an id is missing; the string names the field or method in that
    // error.
    view = Utils.findRequiredView(source, R.id.skip, "method 'onFinish'");
    skipButton = view;
    // The debouncing listener drops clicks that follow too closely, so fast repeated taps do not
    // run onFinish several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinish();
      }
    });
    // Done and skip lead to the same onFinish handler.
    view = Utils.findRequiredView(source, R.id.done, "method 'onFinish'");
    doneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onNext'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingActivity target = this.target;
    // A second unbind fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageIndicator = null;

    // Listeners are removed so the button views no longer refer to the activity through the
    // anonymous listener classes.
    skipButton.setOnClickListener(null);
    skipButton = null;
    doneButton.setOnClickListener(null);
    doneButton = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
