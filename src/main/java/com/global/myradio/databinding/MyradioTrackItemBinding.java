/*
 * Holds typed references to a square track list item: container and details frames, an image, a
 * remove button, auto-scrolling title and subtitle, and an up-next label. The inflate overloads
 * create the tree and pass its root to bind, which walks seven ids in order and throws at the
 * first child not found. Each id and view class in the layout must stay in step with the lookups
 * here. A renamed id throws NullPointerException, and a changed class fails the implicit casts.
 */
package com.global.myradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.core.view.layout.SquareLayout;
import com.global.core.view.universalimageview.UniversalImageView;
import com.global.myradio.R;
import com.global.ui_components.text.AutoscrollTextView;

public final class MyradioTrackItemBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout details;

  @NonNull
  public final UniversalImageView image;

  @NonNull
  public final AppCompatImageButton removeTrack;

  @NonNull
  public final AutoscrollTextView subtitle;

  @NonNull
  public final AutoscrollTextView title;

  @NonNull
  public final TextView upnext;

  private MyradioTrackItemBinding(@NonNull SquareLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout details, @NonNull UniversalImageView image,
      @NonNull AppCompatImageButton removeTrack, @NonNull AutoscrollTextView subtitle,
      @NonNull AutoscrollTextView title, @NonNull TextView upnext) {
    this.rootView = rootView;
    this.container = container;
    this.details = details;
    this.image = image;
    this.removeTrack = removeTrack;
    this.subtitle = subtitle;
    this.title = title;
    this.upnext = upnext;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyradioTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyradioTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the SquareLayout root, not parent, so bind
    // receives the item itself; attaching happens below.
    View root = inflater.inflate(R.layout.myradio_track_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyradioTrackItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.details;
      FrameLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.image;
      UniversalImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.remove_track;
      // The remove button is required like every other child; a layout without it cannot be bound.
      AppCompatImageButton removeTrack = ViewBindings.findChildViewById(rootView, id);
      if (removeTrack == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AutoscrollTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AutoscrollTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // upnext is the last lookup; if both title and upnext were absent, the message would name
      // title.
      id = R.id.upnext;
      TextView upnext = ViewBindings.findChildViewById(rootView, id);
      if (upnext == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires a SquareLayout root.
      return new MyradioTrackItemBinding((SquareLayout) rootView, container, details, image,
          removeTrack, subtitle, title, upnext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
