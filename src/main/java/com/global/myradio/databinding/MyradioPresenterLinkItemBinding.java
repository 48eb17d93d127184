/*
 * Holds typed references to a square presenter link item: a back-to-live button, container and
 * details frames, an image, a show background, and live label, title and subtitle texts. Both
 * inflate overloads end in bind, which looks up eight children in a fixed order. It either returns
 * a holder with every field set or throws naming the first missing id. Unlike the hero track item,
 * this item has no like panel, and its details view is a FrameLayout rather than a RelativeLayout.
 */
package com.global.myradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.core.view.layout.SquareLayout;
import com.global.core.view.universalimageview.UniversalImageView;
import com.global.myradio.R;
import com.google.android.material.button.MaterialButton;

public final class MyradioPresenterLinkItemBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final MaterialButton backToLive;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout details;

  @NonNull
  public final UniversalImageView image;

  @NonNull
  public final TextView liveLabel;

  @NonNull
  public final ImageView showBackground;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private MyradioPresenterLinkItemBinding(@NonNull SquareLayout rootView,
      @NonNull MaterialButton backToLive, @NonNull FrameLayout container,
      @NonNull FrameLayout details, @NonNull UniversalImageView image,
      @NonNull TextView liveLabel, @NonNull ImageView showBackground, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backToLive = backToLive;
    this.container = container;
    this.details = details;
    this.image = image;
    this.liveLabel = liveLabel;
    this.showBackground = showBackground;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyradioPresenterLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyradioPresenterLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root. A true attachToParent
    // then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.myradio_presenter_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyradioPresenterLinkItemBinding bind(@NonNull View rootView) {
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
      // details must be a FrameLayout in this layout; a view of another class under this id makes
      // the assignment throw ClassCastException instead of being reported as missing.
      FrameLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.image;
      UniversalImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.live_label;
      TextView liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.show_background;
      ImageView showBackground = ViewBindings.findChildViewById(rootView, id);
      if (showBackground == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // title is checked last, so it is named in the exception only when all seven earlier
      // children were found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MyradioPresenterLinkItemBinding((SquareLayout) rootView, backToLive, container,
          details, image, liveLabel, showBackground, subtitle, title);
    }
    // Runs only after a break, with id holding the failed lookup, for example R.id.live_label if
    // that was the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
