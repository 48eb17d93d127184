/*
 * Binds the upcoming_track_item layout: a RelativeLayout root, also exposed as container, holding
 * a details LinearLayout, an image, two AutoscrollTextView lines and an upnext label. bind casts
 * the root, then finds the five other views by id in order and throws on the first one absent.
 * Both inflate overloads end in bind, so every holder returned has all fields set.
 */
package com.global.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.core.R;
import com.global.core.view.universalimageview.UniversalImageView;
import com.global.ui_components.text.AutoscrollTextView;

public final class UpcomingTrackItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the root by cast rather than by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final UniversalImageView image;

  @NonNull
  public final AutoscrollTextView subtitle;

  @NonNull
  public final AutoscrollTextView title;

  @NonNull
  public final TextView upnext;

  private UpcomingTrackItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout details,
      @NonNull UniversalImageView image, @NonNull AutoscrollTextView subtitle,
      @NonNull AutoscrollTextView title, @NonNull TextView upnext) {
    this.rootView = rootView;
    this.container = container;
    this.details = details;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
    this.upnext = upnext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the RelativeLayout root, which bind casts, not parent.
    View root = inflater.inflate(R.layout.upcoming_track_item, parent, false);
    // parent must be non-null on this branch, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingTrackItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast comes before every lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any id is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      // The order is details, image, subtitle, title, upnext. With image and upnext both missing,
      // id is R.id.image at the break and the message names image.
      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.image;
      UniversalImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      // The result is assigned to AutoscrollTextView, so a view under this id of another type
      // throws ClassCastException instead of being reported missing.
      AutoscrollTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AutoscrollTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upnext;
      TextView upnext = ViewBindings.findChildViewById(rootView, id);
      if (upnext == null) {
        break missingId;
      }

      return new UpcomingTrackItemBinding((RelativeLayout) rootView, container, details, image,
          subtitle, title, upnext);
    }
    // Gives the package:type/entry name of the first id not found, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
