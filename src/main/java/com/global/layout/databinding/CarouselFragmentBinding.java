/*
 * Binds the carousel_fragment layout, whose root is a SwipeRefreshLayout, to typed fields: the
 * carousel list, error screen, loading view, search results frame and start_stream container. Both
 * inflate overloads funnel into bind. bind checks the required children in a fixed order and
 * throws NullPointerException naming the first one it cannot find. The loading view comes from an
 * included layout, so it is exposed as its own LoadingViewBinding rather than a bare view.
 * rootView and swipeRefresh refer to the same object.
 */
package com.global.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.error.FullscreenErrorView;
import com.global.layout.R;
import com.global.layout.views.custom.StatefulRecyclerView;
import com.global.ui_components.databinding.LoadingViewBinding;

public final class CarouselFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final StatefulRecyclerView carousel;

  @NonNull
  public final FullscreenErrorView errorScreen;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final FrameLayout searchResults;

  @NonNull
  public final ConstraintLayout startStream;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private CarouselFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull StatefulRecyclerView carousel, @NonNull FullscreenErrorView errorScreen,
      @NonNull LoadingViewBinding loadingView, @NonNull FrameLayout searchResults,
      @NonNull ConstraintLayout startStream, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.errorScreen = errorScreen;
    this.loadingView = loadingView;
    this.searchResults = searchResults;
    this.startStream = startStream;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout parameters here; addView does the attaching. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.carousel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run carousel, error_screen, loading_view, search_results, start_stream. The first
    // null lookup breaks out with id still set to that view's ID.
    missingId: {
      id = R.id.carousel;
      StatefulRecyclerView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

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
      // The included view gets its own binding. Any exception thrown inside
      // LoadingViewBinding.bind propagates out of this method unchanged, since only null lookups
      // are routed to the message below.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.search_results;
      FrameLayout searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.start_stream;
      ConstraintLayout startStream = ViewBindings.findChildViewById(rootView, id);
      if (startStream == null) {
        break missingId;
      }

      // The swipe refresh view is the root itself, so it is taken by cast instead of looked up.
      // findChildViewById searches only below the root, so this field and getRoot() return the
      // same instance.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new CarouselFragmentBinding((SwipeRefreshLayout) rootView, carousel, errorScreen,
          binding_loadingView, searchResults, startStream, swipeRefresh);
    }
    // Reached only through a break above. The numeric ID is turned back into its resource name so
    // the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
