/*
 * Binds a LinearLayout that holds a ChipGroup and a label TextView. Both inflate overloads create
 * the views and delegate to bind, which finds the two children by ID and throws naming the first
 * one it cannot find.
 */
package com.global.podcasts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.podcasts.R;
import com.google.android.material.chip.ChipGroup;

public final class ViewShowDetailChipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipsGroup;

  @NonNull
  public final TextView episodesListLabel;

  private ViewShowDetailChipsBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup chipsGroup, @NonNull TextView episodesListLabel) {
    this.rootView = rootView;
    this.chipsGroup = chipsGroup;
    this.episodesListLabel = episodesListLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is left to addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_show_detail_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailChipsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // id is set before each lookup, so if chips_group is missing the message names it and
    // episodes_list_label is never looked up.
    missingId: {
      id = R.id.chips_group;
      ChipGroup chipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipsGroup == null) {
        break missingId;
      }

      id = R.id.episodes_list_label;
      TextView episodesListLabel = ViewBindings.findChildViewById(rootView, id);
      if (episodesListLabel == null) {
        break missingId;
      }

      // The root cast runs last; a root that is not a LinearLayout throws ClassCastException here
      // instead of the missing-view error.
      return new ViewShowDetailChipsBinding((LinearLayout) rootView, chipsGroup, episodesListLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
