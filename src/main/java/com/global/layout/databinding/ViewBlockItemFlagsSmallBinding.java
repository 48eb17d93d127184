/*
 * Holds typed references to the views of a flag-strip layout whose root is a LinearLayoutCompat.
 * inflate builds the view tree and passes its root to bind. bind looks up each required child by
 * ID and builds the binding through the private constructor. Three card and text pairs are held as
 * separate fields: breaking, exclusive and live. The root itself is also exposed as flagList. If a
 * child is absent, bind throws a NullPointerException naming the first ID it cannot find, so the
 * layout must keep the same IDs and view types as these lookups.
 */
package com.global.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.layout.R;

/**
 * A view binding class for the layout file {@code view_block_item_flags_small.xml}.
 * <p>
 * This class simplifies the interaction with the views defined in the
 * {@code view_block_item_flags_small.xml} layout.
 * It eliminates the need for manual view lookup, such as
 * {@link android.view.View#findViewById(int)},
 * by automatically establishing references to all views with IDs in the layout
 * at compile time.
 */
public final class ViewBlockItemFlagsSmallBinding implements ViewBinding {
  /**
   * The same object as flagList, and getRoot returns it so a caller can add the whole strip to a
   * parent.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView breakingFlag;

  @NonNull
  public final CardView cardBreakingFlag;

  @NonNull
  public final CardView cardExclusiveFlag;

  @NonNull
  public final CardView cardLiveFlag;

  @NonNull
  public final TextView exclusiveFlag;

  /**
   * Not looked up by ID: bind casts the root into this field, so it and getRoot refer to one view.
   */
  @NonNull
  public final LinearLayoutCompat flagList;

  @NonNull
  public final TextView liveFlag;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field is left null.
   */
  private ViewBlockItemFlagsSmallBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView breakingFlag, @NonNull CardView cardBreakingFlag,
      @NonNull CardView cardExclusiveFlag, @NonNull CardView cardLiveFlag,
      @NonNull TextView exclusiveFlag, @NonNull LinearLayoutCompat flagList,
      @NonNull TextView liveFlag) {
    this.rootView = rootView;
    this.breakingFlag = breakingFlag;
    this.cardBreakingFlag = cardBreakingFlag;
    this.cardExclusiveFlag = cardExclusiveFlag;
    this.cardLiveFlag = cardLiveFlag;
    this.exclusiveFlag = exclusiveFlag;
    this.flagList = flagList;
    this.liveFlag = liveFlag;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until a caller
   * adds it somewhere.
   */
  @NonNull
  public static ViewBlockItemFlagsSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockItemFlagsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params. Attaching is done by
    // addView below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_block_item_flags_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockItemFlagsSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id on the first view not
    // found. For example, if card_exclusive_flag is absent, breaking_flag and card_breaking_flag
    // succeed, the later IDs are never searched, and the message names card_exclusive_flag.
    missingId: {
      id = R.id.breaking_flag;
      TextView breakingFlag = ViewBindings.findChildViewById(rootView, id);
      if (breakingFlag == null) {
        break missingId;
      }

      id = R.id.card_breaking_flag;
      CardView cardBreakingFlag = ViewBindings.findChildViewById(rootView, id);
      if (cardBreakingFlag == null) {
        break missingId;
      }

      id = R.id.card_exclusive_flag;
      CardView cardExclusiveFlag = ViewBindings.findChildViewById(rootView, id);
      if (cardExclusiveFlag == null) {
        break missingId;
      }

      id = R.id.card_live_flag;
      CardView cardLiveFlag = ViewBindings.findChildViewById(rootView, id);
      if (cardLiveFlag == null) {
        break missingId;
      }

      id = R.id.exclusive_flag;
      TextView exclusiveFlag = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveFlag == null) {
        break missingId;
      }

      // If the root is of any other type, this cast throws ClassCastException instead of the
      // missing-ID exception.
      LinearLayoutCompat flagList = (LinearLayoutCompat) rootView;

      id = R.id.live_flag;
      TextView liveFlag = ViewBindings.findChildViewById(rootView, id);
      if (liveFlag == null) {
        break missingId;
      }

      return new ViewBlockItemFlagsSmallBinding((LinearLayoutCompat) rootView, breakingFlag,
          cardBreakingFlag, cardExclusiveFlag, cardLiveFlag, exclusiveFlag, flagList, liveFlag);
    }
    // Turns the failed numeric ID into its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
