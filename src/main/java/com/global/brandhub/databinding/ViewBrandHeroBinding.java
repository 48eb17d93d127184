/*
 * Binds the view_brand_hero layout, a ConstraintLayout holding two text views, a stack of
 * background, gradient and presenter images, a play button and a FrameLayout. inflate produces the
 * root and bind resolves all seven children by id, returning a binding only when each is present;
 * otherwise it throws naming the first missing id. The public fields are then the caller's direct
 * handles, with no further lookups.
 */
package com.global.brandhub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.brandhub.R;

public final class ViewBrandHeroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentInfoSubtext;

  @NonNull
  public final TextView currentInfoText;

  @NonNull
  public final ImageView nowPlayingBackground;

  @NonNull
  public final ImageView nowPlayingBackgroundGradient;

  @NonNull
  public final ImageView nowPlayingPresenter;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final FrameLayout playTouchArea;

  private ViewBrandHeroBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentInfoSubtext, @NonNull TextView currentInfoText,
      @NonNull ImageView nowPlayingBackground, @NonNull ImageView nowPlayingBackgroundGradient,
      @NonNull ImageView nowPlayingPresenter, @NonNull ImageView playButton,
      @NonNull FrameLayout playTouchArea) {
    this.rootView = rootView;
    this.currentInfoSubtext = currentInfoSubtext;
    this.currentInfoText = currentInfoText;
    this.nowPlayingBackground = nowPlayingBackground;
    this.nowPlayingBackgroundGradient = nowPlayingBackgroundGradient;
    this.nowPlayingPresenter = nowPlayingPresenter;
    this.playButton = playButton;
    this.playTouchArea = playTouchArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrandHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBrandHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards means root is always the layout's own
    // ConstraintLayout, whatever attachToParent is; a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_brand_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBrandHeroBinding bind(@NonNull View rootView) {
    // id always names the lookup in progress, so after a break it is the first view that was not
    // found.
    int id;
    missingId: {
      // Searched in this fixed order; if current_info_subtext and play_button are both missing,
      // only current_info_subtext is reported because the block exits at the first null.
      id = R.id.current_info_subtext;
      TextView currentInfoSubtext = ViewBindings.findChildViewById(rootView, id);
      if (currentInfoSubtext == null) {
        break missingId;
      }

      id = R.id.current_info_text;
      TextView currentInfoText = ViewBindings.findChildViewById(rootView, id);
      if (currentInfoText == null) {
        break missingId;
      }

      id = R.id.now_playing_background;
      ImageView nowPlayingBackground = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingBackground == null) {
        break missingId;
      }

      id = R.id.now_playing_background_gradient;
      ImageView nowPlayingBackgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingBackgroundGradient == null) {
        break missingId;
      }

      id = R.id.now_playing_presenter;
      ImageView nowPlayingPresenter = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingPresenter == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_touch_area;
      // ViewBindings.findChildViewById searches within the root's children and their subtrees, so
      // the touch area need not be a direct child of the root.
      FrameLayout playTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (playTouchArea == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all seven lookups succeed; a root of another
      // type fails here with ClassCastException.
      return new ViewBrandHeroBinding((ConstraintLayout) rootView, currentInfoSubtext,
          currentInfoText, nowPlayingBackground, nowPlayingBackgroundGradient, nowPlayingPresenter,
          playButton, playTouchArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
