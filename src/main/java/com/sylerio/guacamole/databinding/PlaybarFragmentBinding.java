/*
 * Wraps an inflated play bar layout whose root is a LinearLayout. It holds typed references to the
 * album switcher, buffer indicator, playback button and its frame, the return-to-live and skip
 * images, the seek bar, the title and the subtitle. Both inflate overloads build the view tree
 * from R.layout.playbar_fragment and hand it to bind. bind looks up each child by id and either
 * returns a complete binding or throws, naming the first id it could not find, so every public
 * field is set once and is non-null afterwards.
 */
package com.sylerio.guacamole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.core.view.CardViewSwitcher;
import com.global.core.view.PlaybackButton;
import com.global.ui_components.progressbar.LoadingProgressBar;
import com.global.ui_components.textview.SuperscriptedTextView;
import com.sylerio.guacamole.R;

public final class PlaybarFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardViewSwitcher albumSwitcher;

  @NonNull
  public final LoadingProgressBar bufferIndicator;

  @NonNull
  public final PlaybackButton playbackButton;

  @NonNull
  public final FrameLayout playbackLayout;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field
   * instead of looking up a child.
   */
  @NonNull
  public final LinearLayout playbar;

  @NonNull
  public final ImageView returnToLive;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final ImageView skip;

  @NonNull
  public final SuperscriptedTextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * child argument for null.
   */
  private PlaybarFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CardViewSwitcher albumSwitcher, @NonNull LoadingProgressBar bufferIndicator,
      @NonNull PlaybackButton playbackButton, @NonNull FrameLayout playbackLayout,
      @NonNull LinearLayout playbar, @NonNull ImageView returnToLive,
      @NonNull AppCompatSeekBar seekBar, @NonNull ImageView skip,
      @NonNull SuperscriptedTextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.albumSwitcher = albumSwitcher;
    this.bufferIndicator = bufferIndicator;
    this.playbackButton = playbackButton;
    this.playbackLayout = playbackLayout;
    this.playbar = playbar;
    this.returnToLive = returnToLive;
    this.seekBar = seekBar;
    this.skip = skip;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the XML root are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards only when asked, so attachToParent
    // set to true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.playbar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybarFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in field order, so when several views are absent the error names the first one
    // checked; for example, album_switcher is reported before buffer_indicator.
    missingId: {
      id = R.id.album_switcher;
      CardViewSwitcher albumSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (albumSwitcher == null) {
        break missingId;
      }

      id = R.id.buffer_indicator;
      LoadingProgressBar bufferIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bufferIndicator == null) {
        break missingId;
      }

      id = R.id.playback_button;
      PlaybackButton playbackButton = ViewBindings.findChildViewById(rootView, id);
      if (playbackButton == null) {
        break missingId;
      }

      id = R.id.playback_layout;
      FrameLayout playbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (playbackLayout == null) {
        break missingId;
      }

      // There is no lookup here, so a root that is not a LinearLayout fails at this cast with
      // ClassCastException rather than with the missing-view error below.
      LinearLayout playbar = (LinearLayout) rootView;

      id = R.id.return_to_live;
      ImageView returnToLive = ViewBindings.findChildViewById(rootView, id);
      if (returnToLive == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.skip;
      ImageView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.subtitle;
      SuperscriptedTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PlaybarFragmentBinding((LinearLayout) rootView, albumSwitcher, bufferIndicator,
          playbackButton, playbackLayout, playbar, returnToLive, seekBar, skip, subtitle, title);
    }
    // Converts the kept id into its full resource name in package:type/entry form, so a missing
    // skip view is reported by the qualified name of R.id.skip rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
