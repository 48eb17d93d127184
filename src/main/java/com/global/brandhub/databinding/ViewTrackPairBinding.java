/*
 * Holds typed references to the views of one track pair: two track images in their frames, a
 * label, and the artist and title texts. inflate creates the layout and hands its root to bind, or
 * a caller passes an existing root to bind directly. bind finds each child by id and builds the
 * holder only when all are present. The first missing id ends the search and is reported by
 * resource name in a NullPointerException.
 */
package com.global.brandhub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.brandhub.R;

public final class ViewTrackPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout artistTitleLayout;

  @NonNull
  public final ImageView firstTrack;

  @NonNull
  public final FrameLayout firstTrackLayout;

  @NonNull
  public final TextView labelTrackPair;

  @NonNull
  public final ImageView secondTrack;

  @NonNull
  public final FrameLayout secondTrackLayout;

  @NonNull
  public final TextView trackArtist;

  /**
   * This is the same object as the root, exposed under the layout's own id as well as through
   * getRoot.
   */
  @NonNull
  public final LinearLayout trackPairRoot;

  @NonNull
  public final TextView trackTitle;

  private ViewTrackPairBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout artistTitleLayout,
      @NonNull ImageView firstTrack,
      @NonNull FrameLayout firstTrackLayout,
      @NonNull TextView labelTrackPair,
      @NonNull ImageView secondTrack,
      @NonNull FrameLayout secondTrackLayout,
      @NonNull TextView trackArtist,
      @NonNull LinearLayout trackPairRoot,
      @NonNull TextView trackTitle) {
    this.rootView = rootView;
    this.artistTitleLayout = artistTitleLayout;
    this.firstTrack = firstTrack;
    this.firstTrackLayout = firstTrackLayout;
    this.labelTrackPair = labelTrackPair;
    this.secondTrack = secondTrack;
    this.secondTrackLayout = secondTrackLayout;
    this.trackArtist = trackArtist;
    this.trackPairRoot = trackPairRoot;
    this.trackTitle = trackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackPairBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root itself, which bind needs. Adding it
    // afterwards still lets layout params be resolved against the parent.
    View root = inflater.inflate(R.layout.view_track_pair, parent, false);
    // When attachToParent is true, parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackPairBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id before the search, so a break leaves the id of the first missing
    // view. For example, a layout without second_track_layout reports that name, even though the
    // later views were never searched.
    missingId: {
      id = R.id.artist_title_layout;
      LinearLayout artistTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (artistTitleLayout == null) {
        break missingId;
      }

      id = R.id.first_track;
      ImageView firstTrack = ViewBindings.findChildViewById(rootView, id);
      if (firstTrack == null) {
        break missingId;
      }

      id = R.id.first_track_layout;
      FrameLayout firstTrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstTrackLayout == null) {
        break missingId;
      }

      id = R.id.label_track_pair;
      TextView labelTrackPair = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackPair == null) {
        break missingId;
      }

      id = R.id.second_track;
      ImageView secondTrack = ViewBindings.findChildViewById(rootView, id);
      if (secondTrack == null) {
        break missingId;
      }

      id = R.id.second_track_layout;
      FrameLayout secondTrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondTrackLayout == null) {
        break missingId;
      }

      id = R.id.track_artist;
      TextView trackArtist = ViewBindings.findChildViewById(rootView, id);
      if (trackArtist == null) {
        break missingId;
      }

      // The root is taken as this view without a lookup, so it cannot be reported missing; the
      // cast throws if the layout's root isn't a LinearLayout.
      LinearLayout trackPairRoot = (LinearLayout) rootView;

      // This step rewrites id, so a missing title reports track_title and not the earlier artist
      // id.
      id = R.id.track_title;
      TextView trackTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackTitle == null) {
        break missingId;
      }

      return new ViewTrackPairBinding((LinearLayout) rootView, artistTitleLayout, firstTrack, firstTrackLayout, labelTrackPair, secondTrack, secondTrackLayout, trackArtist, trackPairRoot, trackTitle);
    }
    // Reached only through a break, so id names the missing view; getResourceName gives its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
