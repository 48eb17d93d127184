/*
 * Binds the tracklist_view layout, whose root is a RecyclerView and the only view exposed. bind
 * does no lookup by id, so trackListView and rootView are the same object.
 */
package com.global.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.global.core.R;

public final class TracklistViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView trackListView;

  private TracklistViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView trackListView) {
    this.rootView = rootView;
    this.trackListView = trackListView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * No parent: the RecyclerView is created without container layout params and is not attached.
   */
  @NonNull
  public static TracklistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TracklistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false ensures the call returns the RecyclerView root rather than parent.
    View root = inflater.inflate(R.layout.tracklist_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TracklistViewBinding bind(@NonNull View rootView) {
    // A null root would pass the cast unchecked, so it is rejected here before the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a RecyclerView.
    RecyclerView trackListView = (RecyclerView) rootView;

    return new TracklistViewBinding((RecyclerView) rootView, trackListView);
  }
}
