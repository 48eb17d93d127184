/*
 * Holds typed references to every child of the expanded playbar screen layout, so callers reach
 * them without repeated lookups. inflate builds the layout and passes its root to bind, which
 * resolves each required view by id in a fixed order. The live flag and the hero area are included
 * layouts, so bind hands each found view to that layout's own binding class and stores the nested
 * ViewExpandedPlaybarLiveFlagBinding and ViewExpandedPlaybarHeroBinding. If any lookup fails, bind
 * throws a NullPointerException naming that view's resource, and no binding object is returned.
 * All fields are final and set once in the private constructor, so only bind creates instances.
 */
package com.global.playbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.mediarouter.app.CastingMediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.playbar.R;
import com.global.playbar.expanded.PlaybackButton;
import com.global.ui_components.progressbar.LoadingProgressBar;
import com.global.ui_components.text.AutoscrollTextView;
import com.global.ui_components.textview.SuperscriptedTextView;

public final class ActivityExpandedPlaybarBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, typed as ConstraintLayout because bind
   * casts the inflated root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingProgressBar bufferIndicator;

  @NonNull
  public final CastingMediaRouteButton castButton;

  @NonNull
  public final ImageView collapse;

  @NonNull
  public final ImageView hdAudio;

  @NonNull
  public final View headerLine;

  @NonNull
  public final ImageView nextLive;

  @NonNull
  public final CardView nowPlayingCard;

  @NonNull
  public final PlaybackButton playButton;

  @NonNull
  public final TextView playbackSpeedButton;

  @NonNull
  public final Button playbarActionButton;

  @NonNull
  public final TextView playbarHeader;

  /**
   * Not a view but a nested binding over the included live flag layout; its two children are
   * reached through it, e.g. playbarLiveFlag.playbarFlagStatus.
   */
  @NonNull
  public final ViewExpandedPlaybarLiveFlagBinding playbarLiveFlag;

  @NonNull
  public final TextView playbarSubtitle1;

  @NonNull
  public final SuperscriptedTextView playbarSubtitle2;

  @NonNull
  public final AutoscrollTextView playbarTitle;

  @NonNull
  public final ImageView previousStart;

  @NonNull
  public final ImageView seekBack;

  @NonNull
  public final SeekBar seekBar;

  /**
   * A ConstraintLayout Group holds no children itself; it applies visibility changes to the views
   * it references by id.
   */
  @NonNull
  public final Group seekControls;

  @NonNull
  public final ImageView seekForward;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView skipTrack;

  @NonNull
  public final ImageView sleepTimer;

  @NonNull
  public final TextView sliderCurrentTime;

  @NonNull
  public final TextView sliderEndTime;

  @NonNull
  public final TextView sliderLiveProgressTime;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding for the included hero layout, built by ViewExpandedPlaybarHeroBinding.bind from
   * the view found under view_expanded_playbar_hero.
   */
  @NonNull
  public final ViewExpandedPlaybarHeroBinding viewExpandedPlaybarHero;

  /**
   * Private, so instances come only from bind after every view has been found; arguments are
   * stored unchanged, in the same order as the fields.
   */
  private ActivityExpandedPlaybarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingProgressBar bufferIndicator, @NonNull CastingMediaRouteButton castButton,
      @NonNull ImageView collapse, @NonNull ImageView hdAudio, @NonNull View headerLine,
      @NonNull ImageView nextLive, @NonNull CardView nowPlayingCard,
      @NonNull PlaybackButton playButton, @NonNull TextView playbackSpeedButton,
      @NonNull Button playbarActionButton, @NonNull TextView playbarHeader,
      @NonNull ViewExpandedPlaybarLiveFlagBinding playbarLiveFlag,
      @NonNull TextView playbarSubtitle1, @NonNull SuperscriptedTextView playbarSubtitle2,
      @NonNull AutoscrollTextView playbarTitle, @NonNull ImageView previousStart,
      @NonNull ImageView seekBack, @NonNull SeekBar seekBar, @NonNull Group seekControls,
      @NonNull ImageView seekForward, @NonNull ImageView shareButton,
      @NonNull ImageView skipTrack, @NonNull ImageView sleepTimer,
      @NonNull TextView sliderCurrentTime, @NonNull TextView sliderEndTime,
      @NonNull TextView sliderLiveProgressTime, @NonNull Toolbar toolbar,
      @NonNull ViewExpandedPlaybarHeroBinding viewExpandedPlaybarHero) {
    this.rootView = rootView;
    this.bufferIndicator = bufferIndicator;
    this.castButton = castButton;
    this.collapse = collapse;
    this.hdAudio = hdAudio;
    this.headerLine = headerLine;
    this.nextLive = nextLive;
    this.nowPlayingCard = nowPlayingCard;
    this.playButton = playButton;
    this.playbackSpeedButton = playbackSpeedButton;
    this.playbarActionButton = playbarActionButton;
    this.playbarHeader = playbarHeader;
    this.playbarLiveFlag = playbarLiveFlag;
    this.playbarSubtitle1 = playbarSubtitle1;
    this.playbarSubtitle2 = playbarSubtitle2;
    this.playbarTitle = playbarTitle;
    this.previousStart = previousStart;
    this.seekBack = seekBack;
    this.seekBar = seekBar;
    this.seekControls = seekControls;
    this.seekForward = seekForward;
    this.shareButton = shareButton;
    this.skipTrack = skipTrack;
    this.sleepTimer = sleepTimer;
    this.sliderCurrentTime = sliderCurrentTime;
    this.sliderEndTime = sliderEndTime;
    this.sliderLiveProgressTime = sliderLiveProgressTime;
    this.toolbar = toolbar;
    this.viewExpandedPlaybarHero = viewExpandedPlaybarHero;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpandedPlaybarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, leaving the caller to add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpandedPlaybarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the inflater never attaches. When
    // attachToParent is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_expanded_playbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, as long as it is a ConstraintLayout containing every
   * id looked up below.
   */
  @NonNull
  public static ActivityExpandedPlaybarBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which names the view in the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so when several views are absent
      // only the first in this order, starting with buffer_indicator, is reported.
      id = R.id.buffer_indicator;
      LoadingProgressBar bufferIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bufferIndicator == null) {
        break missingId;
      }

      id = R.id.cast_button;
      CastingMediaRouteButton castButton = ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.collapse;
      ImageView collapse = ViewBindings.findChildViewById(rootView, id);
      if (collapse == null) {
        break missingId;
      }

      id = R.id.hd_audio;
      ImageView hdAudio = ViewBindings.findChildViewById(rootView, id);
      if (hdAudio == null) {
        break missingId;
      }

      id = R.id.header_line;
      View headerLine = ViewBindings.findChildViewById(rootView, id);
      if (headerLine == null) {
        break missingId;
      }

      id = R.id.next_live;
      ImageView nextLive = ViewBindings.findChildViewById(rootView, id);
      if (nextLive == null) {
        break missingId;
      }

      id = R.id.now_playing_card;
      CardView nowPlayingCard = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingCard == null) {
        break missingId;
      }

      id = R.id.play_button;
      // findChildViewById is generic, so the returned view is cast by this typed assignment. A
      // view with this id but of another class fails that cast rather than coming back null.
      PlaybackButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playback_speed_button;
      TextView playbackSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedButton == null) {
        break missingId;
      }

      id = R.id.playbar_action_button;
      Button playbarActionButton = ViewBindings.findChildViewById(rootView, id);
      if (playbarActionButton == null) {
        break missingId;
      }

      id = R.id.playbar_header;
      TextView playbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (playbarHeader == null) {
        break missingId;
      }

      id = R.id.playbar_live_flag;
      // The live flag is an included layout, so it is found as a plain View and then handed to its
      // own binding class.
      View playbarLiveFlag = ViewBindings.findChildViewById(rootView, id);
      if (playbarLiveFlag == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If the flag layout lacks, say,
      // playbar_flag_status, it throws with that id from inside
      // ViewExpandedPlaybarLiveFlagBinding, and playbar_subtitle_1 onward are never checked.
      ViewExpandedPlaybarLiveFlagBinding binding_playbarLiveFlag = ViewExpandedPlaybarLiveFlagBinding.bind(playbarLiveFlag);

      id = R.id.playbar_subtitle_1;
      TextView playbarSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (playbarSubtitle1 == null) {
        break missingId;
      }

      id = R.id.playbar_subtitle_2;
      SuperscriptedTextView playbarSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (playbarSubtitle2 == null) {
        break missingId;
      }

      id = R.id.playbar_title;
      AutoscrollTextView playbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (playbarTitle == null) {
        break missingId;
      }

      id = R.id.previous_start;
      ImageView previousStart = ViewBindings.findChildViewById(rootView, id);
      if (previousStart == null) {
        break missingId;
      }

      id = R.id.seek_back;
      ImageView seekBack = ViewBindings.findChildViewById(rootView, id);
      if (seekBack == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_controls;
      Group seekControls = ViewBindings.findChildViewById(rootView, id);
      if (seekControls == null) {
        break missingId;
      }

      id = R.id.seek_forward;
      ImageView seekForward = ViewBindings.findChildViewById(rootView, id);
      if (seekForward == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.skip_track;
      ImageView skipTrack = ViewBindings.findChildViewById(rootView, id);
      if (skipTrack == null) {
        break missingId;
      }

      id = R.id.sleep_timer;
      ImageView sleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimer == null) {
        break missingId;
      }

      id = R.id.slider_current_time;
      TextView sliderCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (sliderCurrentTime == null) {
        break missingId;
      }

      id = R.id.slider_end_time;
      TextView sliderEndTime = ViewBindings.findChildViewById(rootView, id);
      if (sliderEndTime == null) {
        break missingId;
      }

      id = R.id.slider_live_progress_time;
      TextView sliderLiveProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (sliderLiveProgressTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_expanded_playbar_hero;
      // Found as a plain View because the hero area is another included layout; its children are
      // resolved by the nested bind just below.
      View viewExpandedPlaybarHero = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandedPlaybarHero == null) {
        break missingId;
      }
      // Like the live flag, this nested bind can throw with one of the hero layout's own ids, such
      // as show_background, after every outer lookup has passed.
      ViewExpandedPlaybarHeroBinding binding_viewExpandedPlaybarHero = ViewExpandedPlaybarHeroBinding.bind(viewExpandedPlaybarHero);

      // Reached only when every lookup above succeeded. The root is cast to ConstraintLayout, so a
      // root of another type fails here with a ClassCastException instead of the missing-view
      // error.
      return new ActivityExpandedPlaybarBinding((ConstraintLayout) rootView, bufferIndicator,
          castButton, collapse, hdAudio, headerLine, nextLive, nowPlayingCard, playButton,
          playbackSpeedButton, playbarActionButton, playbarHeader, binding_playbarLiveFlag,
          playbarSubtitle1, playbarSubtitle2, playbarTitle, previousStart, seekBack, seekBar,
          seekControls, seekForward, shareButton, skipTrack, sleepTimer, sliderCurrentTime,
          sliderEndTime, sliderLiveProgressTime, toolbar, binding_viewExpandedPlaybarHero);
    }
    // id still holds the last value assigned, the one whose lookup failed, and getResourceName
    // turns it into a full name. A missing seek_bar gives a message ending in :id/seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
