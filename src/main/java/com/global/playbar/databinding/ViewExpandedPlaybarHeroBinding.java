/*
 * Binds the hero area of the expanded playbar into typed fields: a ConstraintLayout holding two
 * UniversalImageView backgrounds, a gradient image and the now playing title and subtitle. It can
 * be built through its own inflate. It can also be built by passing an already inflated include
 * root to bind, as ActivityExpandedPlaybarBinding does. bind checks all five children and throws
 * naming the first missing one.
 */
package com.global.playbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.core.view.universalimageview.UniversalImageView;
import com.global.playbar.R;

public final class ViewExpandedPlaybarHeroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UniversalImageView nowPlayingBackground;

  @NonNull
  public final ImageView nowPlayingBackgroundGradient;

  @NonNull
  public final TextView nowPlayingSubtitle;

  @NonNull
  public final TextView nowPlayingTitle;

  @NonNull
  public final UniversalImageView showBackground;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private ViewExpandedPlaybarHeroBinding(@NonNull ConstraintLayout rootView,
      @NonNull UniversalImageView nowPlayingBackground,
      @NonNull ImageView nowPlayingBackgroundGradient, @NonNull TextView nowPlayingSubtitle,
      @NonNull TextView nowPlayingTitle, @NonNull UniversalImageView showBackground) {
    this.rootView = rootView;
    this.nowPlayingBackground = nowPlayingBackground;
    this.nowPlayingBackgroundGradient = nowPlayingBackgroundGradient;
    this.nowPlayingSubtitle = nowPlayingSubtitle;
    this.nowPlayingTitle = nowPlayingTitle;
    this.showBackground = showBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandedPlaybarHeroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandedPlaybarHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_expanded_playbar_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandedPlaybarHeroBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which names the view in the error below.
    int id;
    missingId: {
      // Checked in declaration order: if both now_playing_background and show_background are
      // absent, the error names now_playing_background, the first to fail.
      id = R.id.now_playing_background;
      UniversalImageView nowPlayingBackground = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingBackground == null) {
        break missingId;
      }

      id = R.id.now_playing_background_gradient;
      ImageView nowPlayingBackgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingBackgroundGradient == null) {
        break missingId;
      }

      id = R.id.now_playing_subtitle;
      TextView nowPlayingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingSubtitle == null) {
        break missingId;
      }

      id = R.id.now_playing_title;
      TextView nowPlayingTitle = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingTitle == null) {
        break missingId;
      }

      id = R.id.show_background;
      UniversalImageView showBackground = ViewBindings.findChildViewById(rootView, id);
      if (showBackground == null) {
        break missingId;
      }

      // The include's root must itself be a ConstraintLayout; otherwise this cast fails instead of
      // the missing-view error.
      return new ViewExpandedPlaybarHeroBinding((ConstraintLayout) rootView,
          nowPlayingBackground, nowPlayingBackgroundGradient, nowPlayingSubtitle, nowPlayingTitle,
          showBackground);
    }
    // Built from the id of the failed lookup, e.g. a missing now_playing_title yields a name
    // ending in :id/now_playing_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
