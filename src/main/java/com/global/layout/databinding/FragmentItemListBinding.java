/*
 * Binds fragment_item_list, a FrameLayout holding a RecyclerView plus two included layouts: an
 * empty state and a loading indicator. Each included layout is exposed as its own binding. bind
 * resolves the empty view first, then the recycler, then the loading view. The first missing one
 * produces a NullPointerException naming its ID. fragmentItemList is the root itself, so it and
 * getRoot() are the same object.
 */
package com.global.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.layout.R;
import com.global.ui_components.databinding.LoadingViewBinding;

public final class FragmentItemListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final FrameLayout fragmentItemList;

  @NonNull
  public final RecyclerView itemListRecycler;

  @NonNull
  public final LoadingViewBinding loadingView;

  private FragmentItemListBinding(@NonNull FrameLayout rootView, @NonNull EmptyViewBinding emptyView,
      @NonNull FrameLayout fragmentItemList, @NonNull RecyclerView itemListRecycler,
      @NonNull LoadingViewBinding loadingView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fragmentItemList = fragmentItemList;
    this.itemListRecycler = itemListRecycler;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and addView attaches only on request. A null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // EmptyViewBinding.bind applies its own checks to the included view. It throws for a missing
      // empty_description or empty_icon, or a non-LinearLayout root, and that exception leaves
      // this method unchanged.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      // The root itself, cast rather than looked up, because the child lookup does not match the
      // root view.
      FrameLayout fragmentItemList = (FrameLayout) rootView;

      id = R.id.item_list_recycler;
      RecyclerView itemListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemListRecycler == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Any exception from LoadingViewBinding.bind is not routed through the message below; it
      // propagates as thrown.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      return new FragmentItemListBinding((FrameLayout) rootView, binding_emptyView, fragmentItemList,
          itemListRecycler, binding_loadingView);
    }
    // id here is empty_view, item_list_recycler or loading_view, whichever lookup returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
