package com.global.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.layout.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the layout file {@code view_expandable_text_layout.xml}.
 * <p>
 * This class simplifies the interaction with the views defined in the
 * {@code view_expandable_text_layout.xml} layout.
 * It eliminates the need for manual view lookup, such as
 * {@link android.view.View#findViewById(int)},
 * by automatically establishing references to all views with IDs in the layout
 * at compile time.
 */
public final class ViewExpandableTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton expandCollapseButton;

  @NonNull
  public final TextView expandableText;

  private ViewExpandableTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton expandCollapseButton, @NonNull TextView expandableText) {
    this.rootView = rootView;
    this.expandCollapseButton = expandCollapseButton;
    this.expandableText = expandableText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandableTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so parent only supplies layout params, then adds the root by addView when
   * asked. A null parent with attachToParent true throws there.
   */
  @NonNull
  public static ViewExpandableTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_expandable_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root with both the button and the text below it. A different root type
   * throws ClassCastException only after both lookups succeed.
   */
  @NonNull
  public static ViewExpandableTextLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so leaving the block early names the view that was absent.
    // expandable_text is not checked if the button is missing.
    missingId: {
      id = R.id.expand_collapse_button;
      MaterialButton expandCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseButton == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      return new ViewExpandableTextLayoutBinding((LinearLayout) rootView, expandCollapseButton,
          expandableText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
