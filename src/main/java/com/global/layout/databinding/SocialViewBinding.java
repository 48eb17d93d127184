package com.global.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.layout.R;

/**
 * A view binding class for the layout file {@code social_view.xml}.
 * <p>
 * This class simplifies the interaction with the views defined in the
 * {@code social_view.xml} layout.
 * It eliminates the need for manual view lookup, such as
 * {@link android.view.View#findViewById(int)},
 * by automatically establishing references to all views with IDs in the layout
 * at compile time.
 */
public final class SocialViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final RecyclerView socialGrid;

  private SocialViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView blockTitle,
      @NonNull RecyclerView socialGrid) {
    this.rootView = rootView;
    this.blockTitle = blockTitle;
    this.socialGrid = socialGrid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so parent only supplies layout params, then attaches by addView when
   * requested. A null parent with attachToParent true throws there.
   */
  @NonNull
  public static SocialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root with both views somewhere below it. A different root type
   * throws ClassCastException at construction.
   */
  @NonNull
  public static SocialViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in this order, and the first missing one ends the block with its ID left
    // in id.
    missingId: {
      id = R.id.block_title;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.social_grid;
      RecyclerView socialGrid = ViewBindings.findChildViewById(rootView, id);
      if (socialGrid == null) {
        break missingId;
      }

      return new SocialViewBinding((ConstraintLayout) rootView, blockTitle, socialGrid);
    }
    // Turns the numeric ID into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
