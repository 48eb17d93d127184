/*
 * Binds the track_skip_screen layout, whose LinearLayout root is also its only exposed view. bind
 * checks the root for null, casts it and stores it as both rootView and trackSkipScreen.
 */
package com.global.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.global.core.R;

public final class TrackSkipScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout trackSkipScreen;

  private TrackSkipScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout trackSkipScreen) {
    this.rootView = rootView;
    this.trackSkipScreen = trackSkipScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackSkipScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackSkipScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the layout root, not parent, so bind receives the
    // LinearLayout.
    View root = inflater.inflate(R.layout.track_skip_screen, parent, false);
    // Throws NullPointerException at addView if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackSkipScreenBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would reach the constructor
    // and fill both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type.
    LinearLayout trackSkipScreen = (LinearLayout) rootView;

    return new TrackSkipScreenBinding((LinearLayout) rootView, trackSkipScreen);
  }
}
