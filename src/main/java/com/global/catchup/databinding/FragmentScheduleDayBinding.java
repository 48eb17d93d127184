/*
 * Binds the layout for one schedule day: a SwipeRefreshLayout root with an error view, an included
 * loading layout and a list of shows. inflate builds the tree and hands its root to bind. bind
 * fetches the required children one by one, wraps the include in its own binding, and throws at
 * the first absent id. This matches the whole-schedule binding except that the list here is
 * schedule_shows.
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

public final class FragmentScheduleDayBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FullscreenErrorView errorScreen;

  /**
   * Binding for the included loading layout, created from the view found under loading_view.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final RecyclerView scheduleShows;

  /**
   * Refers to the same root object as rootView, since bind casts the root rather than looking up a
   * child.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentScheduleDayBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FullscreenErrorView errorScreen, @NonNull LoadingViewBinding loadingView,
      @NonNull RecyclerView scheduleShows, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.errorScreen = errorScreen;
    this.loadingView = loadingView;
    this.scheduleShows = scheduleShows;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters until the optional addView below. A
    // null parent combined with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_schedule_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so the exception below can name exactly which view
      // failed.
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
      // Wrapping comes after the null check, so the include's binding is built only from a view
      // that exists.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.schedule_shows;
      RecyclerView scheduleShows = ViewBindings.findChildViewById(rootView, id);
      if (scheduleShows == null) {
        break missingId;
      }

      // Placed after the lookups, so a root that is not a SwipeRefreshLayout throws
      // ClassCastException only after all children are found.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentScheduleDayBinding((SwipeRefreshLayout) rootView, errorScreen,
          binding_loadingView, scheduleShows, swipeRefresh);
    }
    // Only a break reaches this line. For instance, a layout without schedule_shows leaves id at
    // R.id.schedule_shows, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
