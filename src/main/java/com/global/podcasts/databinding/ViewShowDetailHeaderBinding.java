/*
 * Binds the show header: a ConstraintLayout root with two Guidelines, author and title text, an
 * ExpandableTextLayout, an AppCompatImageView and a MaterialButton. inflate builds the tree and
 * hands the root to bind, which resolves all seven children in declaration order and returns a
 * binding only when every one exists; otherwise it throws a NullPointerException naming the first
 * absent ID.
 */
package com.global.podcasts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.layout.views.custom.ExpandableTextLayout;
import com.global.podcasts.R;
import com.google.android.material.button.MaterialButton;

public final class ViewShowDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are layout-only ConstraintLayout helpers, yet bind still requires both, so removing
   * one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView showAuthor;

  @NonNull
  public final ExpandableTextLayout showDescription;

  @NonNull
  public final AppCompatImageView showImage;

  @NonNull
  public final TextView showTitle;

  @NonNull
  public final MaterialButton subscribeButton;

  private ViewShowDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull TextView showAuthor, @NonNull ExpandableTextLayout showDescription,
      @NonNull AppCompatImageView showImage, @NonNull TextView showTitle,
      @NonNull MaterialButton subscribeButton) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.showAuthor = showAuthor;
    this.showDescription = showDescription;
    this.showImage = showImage;
    this.showTitle = showTitle;
    this.subscribeButton = subscribeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView below attaches on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_show_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id at the failing child; if
    // show_image is missing, the four views before it were found and the message names show_image.
    missingId: {
      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.show_author;
      TextView showAuthor = ViewBindings.findChildViewById(rootView, id);
      if (showAuthor == null) {
        break missingId;
      }

      id = R.id.show_description;
      // The assignment casts to the declared type, so a show_description view of another class
      // throws ClassCastException rather than the missing-view error.
      ExpandableTextLayout showDescription = ViewBindings.findChildViewById(rootView, id);
      if (showDescription == null) {
        break missingId;
      }

      id = R.id.show_image;
      AppCompatImageView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      id = R.id.show_title;
      TextView showTitle = ViewBindings.findChildViewById(rootView, id);
      if (showTitle == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      MaterialButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after all seven lookups succeed.
      return new ViewShowDetailHeaderBinding((ConstraintLayout) rootView, guidelineLeft,
          guidelineRight, showAuthor, showDescription, showImage, showTitle, subscribeButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
