/*
 * Wraps the inflated custom_exoplayer_controls layout so callers reach its close button, rewind,
 * play/pause, fast-forward, position, duration and progress views through typed fields instead of
 * repeated id lookups. Both inflate overloads inflate the layout and pass the root to bind. bind
 * finds each required child by id, casts the root, and builds the instance, throwing if any child
 * is absent. Once built, the fields never change, and getRoot returns the same root view that bind
 * received.
 */
package com.global.brandhub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.brandhub.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * Holds one reference per required control; all fields are final and set once by the private
 * constructor, so an instance can only come from inflate or bind.
 */
public final class CustomExoplayerControlsBinding implements ViewBinding {
  /**
   * The layout root, and the same object as closeVideoLayout, because bind uses the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeVideoButton;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the ConstraintLayout
   * that getRoot also returns.
   */
  @NonNull
  public final ConstraintLayout closeVideoLayout;

  @NonNull
  public final LinearLayout exoControllerLayout;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  private CustomExoplayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeVideoButton, @NonNull ConstraintLayout closeVideoLayout,
      @NonNull LinearLayout exoControllerLayout, @NonNull TextView exoDuration,
      @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPlayPause,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageButton exoRew) {
    this.rootView = rootView;
    this.closeVideoButton = closeVideoButton;
    this.closeVideoLayout = closeVideoLayout;
    this.exoControllerLayout = exoControllerLayout;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static CustomExoplayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExoplayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so the parent only supplies layout
    // params and addView below does the attaching; with attachToParent true and a null parent,
    // that addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.custom_exoplayer_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExoplayerControlsBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // id always holds the last id tried, so after a break it names the missing view. When several
    // are absent, the lookup order decides which one is reported, e.g. with exo_duration and
    // exo_rew both missing, exo_duration is named.
    missingId: {
      id = R.id.close_video_button;
      ImageView closeVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (closeVideoButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException instead of the missing-view error.
      ConstraintLayout closeVideoLayout = (ConstraintLayout) rootView;

      id = R.id.exo_controller_layout;
      LinearLayout exoControllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (exoControllerLayout == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      return new CustomExoplayerControlsBinding((ConstraintLayout) rootView, closeVideoButton,
          closeVideoLayout, exoControllerLayout, exoDuration, exoFfwd, exoPlayPause, exoPosition,
          exoProgress, exoRew);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
