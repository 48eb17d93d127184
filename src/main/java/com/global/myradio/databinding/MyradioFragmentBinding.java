/*
 * Binds the fragment layout, a FrameLayout root holding one TracklistView, and exposes that list
 * as trackList. Both inflate overloads go through bind, which finds the list among the root's
 * descendants or throws naming its id.
 */
package com.global.myradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.core.tracks.views.TracklistView;
import com.global.myradio.R;

public final class MyradioFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TracklistView trackList;

  private MyradioFragmentBinding(@NonNull FrameLayout rootView, @NonNull TracklistView trackList) {
    this.rootView = rootView;
    this.trackList = trackList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyradioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyradioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the FrameLayout root instead of parent, which
    // is what bind needs. When attachToParent is true the view is added below, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.myradio_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyradioFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.track_list;
      TracklistView trackList = ViewBindings.findChildViewById(rootView, id);
      if (trackList == null) {
        break missingId;
      }

      // Reached only when the list was found; the cast requires the layout root to be a
      // FrameLayout.
      return new MyradioFragmentBinding((FrameLayout) rootView, trackList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
