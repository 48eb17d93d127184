/*
 * Wraps the inflated fragment_full_screen_exo_player layout so callers reach the player view,
 * loading spinner and the video-unavailable views through typed fields. Both inflate overloads
 * inflate the layout and hand its root to bind, which finds each required child by id and builds
 * the instance, or throws if one is absent. The fields never change after construction.
 */
package com.global.brandhub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.brandhub.R;
import com.global.ui_components.progressbar.LoadingProgressBar;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Instances come only from inflate or bind, because the constructor is private; getRoot returns
 * the RelativeLayout root that bind received.
 */
public final class FragmentFullScreenExoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingProgressBar fullscreenVideoSpinner;

  @NonNull
  public final ImageView imageVideoUnavailable;

  @NonNull
  public final LinearLayout invalidVideoLinkTextView;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TextView textVideoUnavailable;

  private FragmentFullScreenExoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingProgressBar fullscreenVideoSpinner,
      @NonNull ImageView imageVideoUnavailable,
      @NonNull LinearLayout invalidVideoLinkTextView, @NonNull StyledPlayerView playerView,
      @NonNull TextView textVideoUnavailable) {
    this.rootView = rootView;
    this.fullscreenVideoSpinner = fullscreenVideoSpinner;
    this.imageVideoUnavailable = imageVideoUnavailable;
    this.invalidVideoLinkTextView = invalidVideoLinkTextView;
    this.playerView = playerView;
    this.textVideoUnavailable = textVideoUnavailable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is unattached and has no container layout params.
   */
  @NonNull
  public static FragmentFullScreenExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, which throws
    // a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_full_screen_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenExoPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // After a break, id holds the first id in this order that had no matching child, e.g.
    // player_view when the spinner and images exist but the player does not.
    missingId: {
      id = R.id.fullscreen_video_spinner;
      LoadingProgressBar fullscreenVideoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoSpinner == null) {
        break missingId;
      }

      id = R.id.image_video_unavailable;
      ImageView imageVideoUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoUnavailable == null) {
        break missingId;
      }

      id = R.id.invalid_video_link_text_view;
      LinearLayout invalidVideoLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (invalidVideoLinkTextView == null) {
        break missingId;
      }

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.text_video_unavailable;
      TextView textVideoUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (textVideoUnavailable == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a RelativeLayout
      // fails here with a ClassCastException, not the missing-view error.
      return new FragmentFullScreenExoPlayerBinding((RelativeLayout) rootView,
          fullscreenVideoSpinner, imageVideoUnavailable, invalidVideoLinkTextView, playerView,
          textVideoUnavailable);
    }
    // Converts the numeric id into its resource name so the thrown message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
