/*
 * Wraps the hero track like panel layout, whose root is a LinearLayout, and holds typed references
 * to its vote-down and vote-up image views. Both inflate overloads create the view tree and hand
 * its root to bind. bind looks up each required child and either builds the holder or throws
 * naming the first missing id. MyradioHeroTrackItemBinding also builds this holder by calling bind
 * on its nested liking_buttons view.
 */
package com.global.myradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.myradio.R;

public final class HeroTrackLikePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView trackLikeVoteDown;

  @NonNull
  public final AppCompatImageView trackLikeVoteUp;

  private HeroTrackLikePanelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView trackLikeVoteDown, @NonNull AppCompatImageView trackLikeVoteUp) {
    this.rootView = rootView;
    this.trackLikeVoteDown = trackLikeVoteDown;
    this.trackLikeVoteUp = trackLikeVoteUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroTrackLikePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroTrackLikePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind always receives the LinearLayout. The parent is still passed so its layout params
    // apply, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.hero_track_like_panel, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroTrackLikePanelBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.track_like_vote_down;
      AppCompatImageView trackLikeVoteDown = ViewBindings.findChildViewById(rootView, id);
      if (trackLikeVoteDown == null) {
        break missingId;
      }

      id = R.id.track_like_vote_up;
      AppCompatImageView trackLikeVoteUp = ViewBindings.findChildViewById(rootView, id);
      if (trackLikeVoteUp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of any other type that
      // reaches this point throws ClassCastException.
      return new HeroTrackLikePanelBinding((LinearLayout) rootView, trackLikeVoteDown,
          trackLikeVoteUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
