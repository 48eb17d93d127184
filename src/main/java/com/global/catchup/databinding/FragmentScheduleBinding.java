/*
 * Binds the schedule screen, a SwipeRefreshLayout root containing an error view, an included
 * loading layout and a list of schedule days. inflate creates the layout and forwards its root to
 * bind. bind checks each required child in order, wraps the include in LoadingViewBinding, and
 * throws a NullPointerException naming the first id it cannot find. Callers then reach the views
 * through the public final fields.
 */
package com.global.catchup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.catchup.R;
import com.global.error.FullscreenErrorView;
import com.global.ui_components.databinding.LoadingViewBinding;

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FullscreenErrorView errorScreen;

  /**
   * Holds the included layout's binding rather than its root view.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final RecyclerView scheduleDays;

  /**
   * Same object as rootView; both fields refer to the cast root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentScheduleBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FullscreenErrorView errorScreen, @NonNull LoadingViewBinding loadingView,
      @NonNull RecyclerView scheduleDays, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.errorScreen = errorScreen;
    this.loadingView = loadingView;
    this.scheduleDays = scheduleDays;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards means bind always sees
    // the layout's root, not the parent. A caller asking to attach must supply a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id pointing at the view that was missing.
      id = R.id.error_screen;
      FullscreenErrorView errorScreen = ViewBindings.findChildViewById(rootView, id);
      if (errorScreen == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // LoadingViewBinding.bind is only called once the include's root has been found and checked
      // for null.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.schedule_days;
      RecyclerView scheduleDays = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDays == null) {
        break missingId;
      }

      // The cast follows every lookup, so a root of another type throws ClassCastException only
      // after all children are found.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentScheduleBinding((SwipeRefreshLayout) rootView, errorScreen,
          binding_loadingView, scheduleDays, swipeRefresh);
    }
    // Only a break reaches this line. If schedule_days were absent, id would be
    // R.id.schedule_days, and its resource name would appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
