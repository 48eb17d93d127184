/*
 * Holds typed references to the views of the brand hub's now-playing card layout. A caller either
 * inflates the layout through inflate, which passes the new root to bind, or passes an existing
 * root straight to bind. bind looks up each required child by id and wraps the nested hero view in
 * its own binding. It builds the holder only when every view is found; the first missing id ends
 * the search and is reported by resource name in a NullPointerException.
 */
package com.global.brandhub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.brandhub.R;
import com.global.brandhub.trackpair.TrackPairView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.card.MaterialCardView;

public final class BrandhubNowPlayingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView liveVideoErrorImage;
  @NonNull
  public final StyledPlayerView liveVideoPlayerPreview;
  @NonNull
  public final ProgressBar liveVideoPreviewSpinner;
  @NonNull
  public final MaterialCardView nowPlayingCard;
  @NonNull
  public final TrackPairView trackPairNext;
  @NonNull
  public final TrackPairView trackPairPrevious;
  @NonNull
  public final FrameLayout videoTileLayout;
  /**
   * The hero section is exposed as its own binding, built from the child view with that id, rather
   * than as a bare view.
   */
  @NonNull
  public final ViewBrandHeroBinding viewBrandHero;
  private BrandhubNowPlayingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView liveVideoErrorImage,
      @NonNull StyledPlayerView liveVideoPlayerPreview,
      @NonNull ProgressBar liveVideoPreviewSpinner,
      @NonNull MaterialCardView nowPlayingCard,
      @NonNull TrackPairView trackPairNext,
      @NonNull TrackPairView trackPairPrevious,
      @NonNull FrameLayout videoTileLayout,
      @NonNull ViewBrandHeroBinding viewBrandHero) {
    this.rootView = rootView;
    this.liveVideoErrorImage = liveVideoErrorImage;
    this.liveVideoPlayerPreview = liveVideoPlayerPreview;
    this.liveVideoPreviewSpinner = liveVideoPreviewSpinner;
    this.nowPlayingCard = nowPlayingCard;
    this.trackPairNext = trackPairNext;
    this.trackPairPrevious = trackPairPrevious;
    this.videoTileLayout = videoTileLayout;
    this.viewBrandHero = viewBrandHero;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandhubNowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandhubNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards lets layout params be resolved against
    // the parent, while bind still receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.brandhub_now_playing, parent, false);
    // When attachToParent is true, parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandhubNowPlayingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in the shared variable before searching, so a break leaves the id of
    // the first view not found. For example, if the spinner is absent, id still holds
    // live_video_preview_spinner when the message is built.
    missingId: {
      id = R.id.live_video_error_image;
      ImageView liveVideoErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoErrorImage == null) {
        break missingId;
      }

      id = R.id.live_video_player_preview;
      StyledPlayerView liveVideoPlayerPreview = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoPlayerPreview == null) {
        break missingId;
      }

      id = R.id.live_video_preview_spinner;
      ProgressBar liveVideoPreviewSpinner = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoPreviewSpinner == null) {
        break missingId;
      }

      id = R.id.now_playing_card;
      MaterialCardView nowPlayingCard = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingCard == null) {
        break missingId;
      }

      id = R.id.track_pair_next;
      TrackPairView trackPairNext = ViewBindings.findChildViewById(rootView, id);
      if (trackPairNext == null) {
        break missingId;
      }

      id = R.id.track_pair_previous;
      TrackPairView trackPairPrevious = ViewBindings.findChildViewById(rootView, id);
      if (trackPairPrevious == null) {
        break missingId;
      }

      id = R.id.video_tile_layout;
      FrameLayout videoTileLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoTileLayout == null) {
        break missingId;
      }

      id = R.id.view_brand_hero;
      View viewBrandHero = ViewBindings.findChildViewById(rootView, id);
      if (viewBrandHero == null) {
        break missingId;
      }
      // The hero is found as a plain view and only then bound, so its own children are checked by
      // ViewBrandHeroBinding.bind and not by this method.
      ViewBrandHeroBinding binding_viewBrandHero = ViewBrandHeroBinding.bind(viewBrandHero);

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's root
      // is of another type.
      return new BrandhubNowPlayingBinding((ConstraintLayout) rootView, liveVideoErrorImage, liveVideoPlayerPreview, liveVideoPreviewSpinner, nowPlayingCard, trackPairNext, trackPairPrevious, videoTileLayout, binding_viewBrandHero);
    }
    // Reached only through a break, so id names the missing view; getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
