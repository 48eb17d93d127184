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
 * A view binding class for the layout file {@code stack_view.xml}.
 * <p>
 * This class simplifies the interaction with the views defined in the
 * {@code stack_view.xml} layout.
 * It eliminates the need for manual view lookup, such as
 * {@link android.view.View#findViewById(int)},
 * by automatically establishing references to all views with IDs in the layout
 * at compile time.
 */
public final class StackViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView blockGrid;

  @NonNull
  public final TextView blockTitle;

  private StackViewBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView blockGrid,
      @NonNull TextView blockTitle) {
    this.rootView = rootView;
    this.blockGrid = blockGrid;
    this.blockTitle = blockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the root gets layout params matching it. Adding is a separate
   * addView step, which needs a non-null parent.
   */
  @NonNull
  public static StackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stack_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both blockGrid and blockTitle must exist below a ConstraintLayout root, or this throws instead
   * of returning a partial binding.
   */
  @NonNull
  public static StackViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is reassigned before each lookup, a break reports block_grid before block_title
    // when both are absent.
    missingId: {
      id = R.id.block_grid;
      RecyclerView blockGrid = ViewBindings.findChildViewById(rootView, id);
      if (blockGrid == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      return new StackViewBinding((ConstraintLayout) rootView, blockGrid, blockTitle);
    }
    // The message carries the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
