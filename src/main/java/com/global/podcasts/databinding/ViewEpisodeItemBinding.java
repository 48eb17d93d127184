/*
 * Binds one episode row: a ConstraintLayout root with twelve required children, namely five
 * TextViews, three ImageViews, a ProgressBar, a DownloadView and two ConstraintLayout Groups.
 * inflate creates the row and passes the root to bind, which looks up every child by ID in one
 * pass and returns a binding only if all twelve are found. The fields are final and set once in
 * the private constructor, so a binding keeps pointing at the views of the tree it was bound to.
 */
package com.global.podcasts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.core.download.DownloadView;
import com.global.podcasts.R;

public final class ViewEpisodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadEpisodeText;

  @NonNull
  public final DownloadView downloadView;

  /**
   * Groups are ConstraintLayout helpers held as views; a visibility change on a Group applies to
   * the views it references.
   */
  @NonNull
  public final Group episodeDetailButtonGroup;

  @NonNull
  public final TextView episodeMeta;

  @NonNull
  public final ProgressBar episodeProgress;

  @NonNull
  public final TextView episodePublish;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final ImageView explicitIcon;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final Group playButtonGroup;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ImageView thumbnailImagePlay;

  /**
   * Takes views that bind has already resolved as non-null; bind is the only caller, so no
   * instance exists with a missing child.
   */
  private ViewEpisodeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadEpisodeText, @NonNull DownloadView downloadView,
      @NonNull Group episodeDetailButtonGroup, @NonNull TextView episodeMeta,
      @NonNull ProgressBar episodeProgress, @NonNull TextView episodePublish,
      @NonNull TextView episodeTitle, @NonNull ImageView explicitIcon, @NonNull TextView fileSize,
      @NonNull Group playButtonGroup, @NonNull ImageView thumbnailImage,
      @NonNull ImageView thumbnailImagePlay) {
    this.rootView = rootView;
    this.downloadEpisodeText = downloadEpisodeText;
    this.downloadView = downloadView;
    this.episodeDetailButtonGroup = episodeDetailButtonGroup;
    this.episodeMeta = episodeMeta;
    this.episodeProgress = episodeProgress;
    this.episodePublish = episodePublish;
    this.episodeTitle = episodeTitle;
    this.explicitIcon = explicitIcon;
    this.fileSize = fileSize;
    this.playButtonGroup = playButtonGroup;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailImagePlay = thumbnailImagePlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; addView below attaches when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEpisodeItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Lookups run in field order and each sets id first, so the message names the first absent
    // child; with both episode_title and file_size missing, only episode_title is reported.
    missingId: {
      id = R.id.download_episode_text;
      // findChildViewById returns the view as whatever type the local declares, so a child of
      // another class fails with ClassCastException at this assignment rather than with the
      // missing-ID message.
      TextView downloadEpisodeText = ViewBindings.findChildViewById(rootView, id);
      if (downloadEpisodeText == null) {
        break missingId;
      }

      id = R.id.download_view;
      DownloadView downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.episode_detail_button_group;
      Group episodeDetailButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (episodeDetailButtonGroup == null) {
        break missingId;
      }

      id = R.id.episode_meta;
      TextView episodeMeta = ViewBindings.findChildViewById(rootView, id);
      if (episodeMeta == null) {
        break missingId;
      }

      id = R.id.episode_progress;
      ProgressBar episodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (episodeProgress == null) {
        break missingId;
      }

      id = R.id.episode_publish;
      TextView episodePublish = ViewBindings.findChildViewById(rootView, id);
      if (episodePublish == null) {
        break missingId;
      }

      id = R.id.episode_title;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.explicit_icon;
      ImageView explicitIcon = ViewBindings.findChildViewById(rootView, id);
      if (explicitIcon == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.play_button_group;
      Group playButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (playButtonGroup == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.thumbnail_image_play;
      ImageView thumbnailImagePlay = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImagePlay == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast can still throw if the root
      // is not a ConstraintLayout.
      return new ViewEpisodeItemBinding((ConstraintLayout) rootView, downloadEpisodeText,
          downloadView, episodeDetailButtonGroup, episodeMeta, episodeProgress, episodePublish,
          episodeTitle, explicitIcon, fileSize, playButtonGroup, thumbnailImage, thumbnailImagePlay);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the ID
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
