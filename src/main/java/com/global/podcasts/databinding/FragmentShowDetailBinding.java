/*
 * Binds the show-detail layout, whose root is a SwipeRefreshLayout containing a ConstraintLayout,
 * an episodes list and a loading view. bind resolves the three children by ID in a fixed order,
 * wraps the loading view in its own LoadingViewBinding, and reports the first absent child by
 * resource name; inflate only creates the tree and delegates to bind.
 */
package com.global.podcasts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.layout.views.custom.StatefulRecyclerView;
import com.global.podcasts.R;
import com.global.ui_components.databinding.LoadingViewBinding;

public final class FragmentShowDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final StatefulRecyclerView episodesList;

  @NonNull
  public final ConstraintLayout fragmentShowDetail;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentShowDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull StatefulRecyclerView episodesList, @NonNull ConstraintLayout fragmentShowDetail,
      @NonNull LoadingViewBinding loadingView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.episodesList = episodesList;
    this.fragmentShowDetail = fragmentShowDetail;
    this.loadingView = loadingView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params; attaching is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_show_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // id is reassigned before each lookup, so after a break it names the child that failed; a
    // missing loading_view, for example, is reported only after episodes_list and
    // fragment_show_detail were found.
    missingId: {
      id = R.id.episodes_list;
      StatefulRecyclerView episodesList = ViewBindings.findChildViewById(rootView, id);
      if (episodesList == null) {
        break missingId;
      }

      id = R.id.fragment_show_detail;
      ConstraintLayout fragmentShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShowDetail == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      // The root is not among the views findChildViewById searches, so swipeRefresh is the root
      // cast directly and is the same object as rootView; a root of another type throws
      // ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentShowDetailBinding((SwipeRefreshLayout) rootView, episodesList,
          fragmentShowDetail, binding_loadingView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
