/*
 * Holds typed references to the views of a square hero track item: a back-to-live button,
 * container, details, image, show background, a like score view and a nested like panel binding.
 * bind checks seven children in a fixed order and stops at the first that is absent, throwing with
 * its resource name. The liking_buttons child is not stored as a view but handed to
 * HeroTrackLikePanelBinding.bind. This means the vote buttons inside it are validated as part of
 * binding this item.
 */
package com.global.myradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.core.view.layout.SquareLayout;
import com.global.core.view.universalimageview.UniversalImageView;
import com.global.myradio.R;
import com.global.myradio.views.liking.LikeScoreView;
import com.google.android.material.button.MaterialButton;

public final class MyradioHeroTrackItemBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final MaterialButton backToLive;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout details;

  @NonNull
  public final UniversalImageView image;

  /**
   * Nested holder for the included like panel; its getRoot is the liking_buttons view, and its
   * vote fields come from inside it.
   */
  @NonNull
  public final HeroTrackLikePanelBinding likingButtons;

  @NonNull
  public final LikeScoreView likingScore;

  @NonNull
  public final ImageView showBackground;

  private MyradioHeroTrackItemBinding(@NonNull SquareLayout rootView,
      @NonNull MaterialButton backToLive, @NonNull FrameLayout container,
      @NonNull RelativeLayout details, @NonNull UniversalImageView image,
      @NonNull HeroTrackLikePanelBinding likingButtons, @NonNull LikeScoreView likingScore,
      @NonNull ImageView showBackground) {
    this.rootView = rootView;
    this.backToLive = backToLive;
    this.container = container;
    this.details = details;
    this.image = image;
    this.likingButtons = likingButtons;
    this.likingScore = likingScore;
    this.showBackground = showBackground;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyradioHeroTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyradioHeroTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach pattern: parent supplies layout params only, and attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.myradio_hero_track_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyradioHeroTrackItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.back_to_live;
      MaterialButton backToLive = ViewBindings.findChildViewById(rootView, id);
      if (backToLive == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.details;
      RelativeLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.image;
      UniversalImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.liking_buttons;
      // Looked up as a plain View because its type is checked by the nested bind, which casts it
      // to LinearLayout.
      View likingButtons = ViewBindings.findChildViewById(rootView, id);
      if (likingButtons == null) {
        break missingId;
      }
      // Errors from the nested bind propagate unchanged. A missing vote button throws its own
      // NullPointerException naming track_like_vote_down or track_like_vote_up, and the checks for
      // liking_score and show_background never run.
      HeroTrackLikePanelBinding binding_likingButtons = HeroTrackLikePanelBinding.bind(likingButtons);

      id = R.id.liking_score;
      LikeScoreView likingScore = ViewBindings.findChildViewById(rootView, id);
      if (likingScore == null) {
        break missingId;
      }

      id = R.id.show_background;
      ImageView showBackground = ViewBindings.findChildViewById(rootView, id);
      if (showBackground == null) {
        break missingId;
      }

      // The cast needs a SquareLayout root; bind called on another view type throws
      // ClassCastException here, after all lookups have succeeded.
      return new MyradioHeroTrackItemBinding((SquareLayout) rootView, backToLive, container,
          details, image, binding_likingButtons, likingScore, showBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
