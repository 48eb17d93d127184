/*
 * Wraps the fragment_playlist_detail layout. inflate builds the view tree from that resource. bind
 * looks up five child views by id under the root, fails if any is absent, and keeps them in public
 * final fields next to the root. Both inflate overloads end in bind, so a view inflated elsewhere
 * passes the same checks when handed to bind directly. The root is cast to RelativeLayout, so the
 * layout's top element must be one.
 */
package com.global.playlists.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.core.tracks.views.TracklistView;
import com.global.playlists.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentPlaylistDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final TextView playlistDescription;

  @NonNull
  public final TextView playlistTitle;

  @NonNull
  public final FloatingActionButton startStream;

  @NonNull
  public final TracklistView trackList;

  /**
   * Private, so instances come only from bind, after all five lookups have succeeded.
   */
  private FragmentPlaylistDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator, @NonNull TextView playlistDescription,
      @NonNull TextView playlistTitle, @NonNull FloatingActionButton startStream,
      @NonNull TracklistView trackList) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.playlistDescription = playlistDescription;
    this.playlistTitle = playlistTitle;
    this.startStream = startStream;
    this.trackList = trackList;
  }

  /**
   * Returns the root view that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout params from the XML are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, then adds the view by hand. When attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_playlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the view that was not
    // found. For example, if track_list is absent, the first four lookups succeed, id ends as
    // R.id.track_list, and the exception names it.
    missingId: {
      id = R.id.content_coordinator;
      CoordinatorLayout contentCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (contentCoordinator == null) {
        break missingId;
      }

      id = R.id.playlist_description;
      TextView playlistDescription = ViewBindings.findChildViewById(rootView, id);
      if (playlistDescription == null) {
        break missingId;
      }

      id = R.id.playlist_title;
      TextView playlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      id = R.id.start_stream;
      FloatingActionButton startStream = ViewBindings.findChildViewById(rootView, id);
      if (startStream == null) {
        break missingId;
      }

      id = R.id.track_list;
      TracklistView trackList = ViewBindings.findChildViewById(rootView, id);
      if (trackList == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException even after all
      // children were found.
      return new FragmentPlaylistDetailBinding((RelativeLayout) rootView, contentCoordinator,
          playlistDescription, playlistTitle, startStream, trackList);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
