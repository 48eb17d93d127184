/*
 * Binds the episode screen layout: a ConstraintLayout root holding a nested episode-content
 * section, a NestedScrollView and a FrameLayout. inflate creates the views and passes the root to
 * bind, which looks up each required child by ID, wraps the content section in its own
 * EpisodeContentBinding, and throws if any child is absent.
 */
package com.global.podcasts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.podcasts.R;

public final class EpisodeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpisodeContentBinding episodeContent;

  @NonNull
  public final NestedScrollView fragmentEpisode;

  @NonNull
  public final FrameLayout searchResults;

  private EpisodeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpisodeContentBinding episodeContent, @NonNull NestedScrollView fragmentEpisode,
      @NonNull FrameLayout searchResults) {
    this.rootView = rootView;
    this.episodeContent = episodeContent;
    this.fragmentEpisode = fragmentEpisode;
    this.searchResults = searchResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is left to the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.episode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id at the first missing view; if
    // fragment_episode is absent, the content section has already been bound and the exception
    // names fragment_episode.
    missingId: {
      id = R.id.episode_content;
      // findChildViewById searches the root's descendants, not the root itself.
      View episodeContent = ViewBindings.findChildViewById(rootView, id);
      if (episodeContent == null) {
        break missingId;
      }
      EpisodeContentBinding binding_episodeContent = EpisodeContentBinding.bind(episodeContent);

      id = R.id.fragment_episode;
      NestedScrollView fragmentEpisode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEpisode == null) {
        break missingId;
      }

      id = R.id.search_results;
      FrameLayout searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new EpisodeFragmentBinding((ConstraintLayout) rootView, binding_episodeContent,
          fragmentEpisode, searchResults);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
