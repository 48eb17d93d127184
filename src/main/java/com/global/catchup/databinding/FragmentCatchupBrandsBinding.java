/*
 * Gives typed access to the brands screen, whose root is a SwipeRefreshLayout holding a brand
 * list, a full-screen error view and an included loading layout. inflate builds the layout and
 * passes its root to bind. bind looks up the required children in a fixed order, wraps the
 * included layout in its own binding, and throws at the first view it cannot find.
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

public final class FragmentCatchupBrandsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView brandsList;

  @NonNull
  public final FullscreenErrorView errorScreen;

  /**
   * A binding for an included layout rather than a plain view, so the loading layout's children
   * are reached through this object's own fields.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  /**
   * Same object as rootView, because bind casts the root instead of looking up a child with this
   * id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentCatchupBrandsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView brandsList, @NonNull FullscreenErrorView errorScreen,
      @NonNull LoadingViewBinding loadingView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.brandsList = brandsList;
    this.errorScreen = errorScreen;
    this.loadingView = loadingView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatchupBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatchupBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root, and then
    // attaches it by hand only when asked. A true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_catchup_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatchupBrandsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a failed lookup breaks out of the
      // labelled block, it still identifies the view that was not found.
      id = R.id.brands_list;
      RecyclerView brandsList = ViewBindings.findChildViewById(rootView, id);
      if (brandsList == null) {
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
      // The included layout's root is found by id first; only after that succeeds is it wrapped by
      // LoadingViewBinding.bind.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      // The cast comes after all lookups, so a wrong root type surfaces as ClassCastException only
      // once every child has been found.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentCatchupBrandsBinding((SwipeRefreshLayout) rootView, brandsList,
          errorScreen, binding_loadingView, swipeRefresh);
    }
    // Only a break reaches this line. For example, an absent brands_list leaves id at
    // R.id.brands_list, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
