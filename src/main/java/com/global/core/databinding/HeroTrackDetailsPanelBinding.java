/*
 * Exposes the live_label, subtitle and title TextViews of the hero_track_details_panel layout
 * under its LinearLayout root. bind is reached from inflate here, and HeroTrackItemBinding also
 * calls it on a view inside its own tree. In both cases it finds the three views by id and throws
 * on the first one absent.
 */
package com.global.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.core.R;

public final class HeroTrackDetailsPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveLabel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private HeroTrackDetailsPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView liveLabel, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.liveLabel = liveLabel;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is detached and built without a container's layout params.
   */
  @NonNull
  public static HeroTrackDetailsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroTrackDetailsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the panel root, not parent.
    View root = inflater.inflate(R.layout.hero_track_details_panel, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroTrackDetailsPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The checks run in the order live_label, subtitle, title. With only title missing, id is
    // R.id.title at the break and the message names title.
    missingId: {
      id = R.id.live_label;
      TextView liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new HeroTrackDetailsPanelBinding((LinearLayout) rootView, liveLabel, subtitle, title);
    }
    // Turns the missing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
