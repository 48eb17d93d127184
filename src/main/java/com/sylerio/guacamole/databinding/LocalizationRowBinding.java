/*
 * Binds the localization_row layout, a RelativeLayout root holding a TextView name and a
 * RadioButton state. bind looks both up in a fixed order and stops at the first one missing, so
 * the error names only that id.
 */
package com.sylerio.guacamole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerio.guacamole.R;

public final class LocalizationRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final RadioButton state;

  private LocalizationRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull RadioButton state) {
    this.rootView = rootView;
    this.name = name;
    this.state = state;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalizationRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row detached, with no parent, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalizationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.localization_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalizationRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // id is overwritten before each lookup. For example, if name is found but state is absent,
      // the break leaves id as R.id.state, and the message names state, not name.
      id = R.id.state;
      RadioButton state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // Both children are known to be non-null here, and the RelativeLayout cast on the root is
      // checked last.
      return new LocalizationRowBinding((RelativeLayout) rootView, name, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
