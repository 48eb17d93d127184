/*
 * Holds typed references to the views of a list-row layout whose root is a ConstraintLayout.
 * inflate creates the view tree and passes its root to bind. bind finds seven required children by
 * ID and hands them to the private constructor. Two Guideline fields sit beside the badge
 * container, image card, image and two text views, because they carry IDs as well. If any child is
 * absent, bind throws a NullPointerException naming the first missing ID, so IDs and view types in
 * the layout must match the lookups here.
 */
package com.global.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.layout.R;

/**
 * A view binding class for the layout file {@code view_list_item.xml}.
 * <p>
 * This class simplifies the interaction with the views defined in the
 * {@code view_list_item.xml} layout.
 * It eliminates the need for manual view lookup, such as
 * {@link android.view.View#findViewById(int)},
 * by automatically establishing references to all views with IDs in the layout
 * at compile time.
 */
public final class ViewListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout badgeLayout;

  @NonNull
  public final CardView cardImage;

  /**
   * A ConstraintLayout Guideline positions other views but shows no content. It is found by ID
   * like the visible views, and a missing one fails bind just the same.
   */
  @NonNull
  public final Guideline itemGuidelineLeft;

  @NonNull
  public final Guideline itemGuidelineRight;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after all seven lookups returned non-null.
   */
  private ViewListItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout badgeLayout,
      @NonNull CardView cardImage, @NonNull Guideline itemGuidelineLeft,
      @NonNull Guideline itemGuidelineRight, @NonNull ImageView itemImage,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.cardImage = cardImage;
    this.itemGuidelineLeft = itemGuidelineLeft;
    this.itemGuidelineRight = itemGuidelineRight;
    this.itemImage = itemImage;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the row is returned detached, without layout params from
   * any container.
   */
  @NonNull
  public static ViewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the parent only shapes the layout params. The addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is set before each one, so a break leaves id on the first
    // missing view. For example, if item_image is absent, the four earlier lookups succeed,
    // subtitle and title are never searched, and the exception names item_image.
    missingId: {
      id = R.id.badge_layout;
      FrameLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.item_guideline_left;
      Guideline itemGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.item_guideline_right;
      Guideline itemGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (itemGuidelineRight == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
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

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException, and that happens only after all seven children were found.
      return new ViewListItemBinding((ConstraintLayout) rootView, badgeLayout, cardImage,
          itemGuidelineLeft, itemGuidelineRight, itemImage, subtitle, title);
    }
    // Resolves the numeric ID left by the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
