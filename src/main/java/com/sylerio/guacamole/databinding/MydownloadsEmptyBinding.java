/*
 * Binds the mydownloads_empty layout, a ConstraintLayout root with an icon and a description
 * TextView. The root is exposed twice, as getRoot() and as emptyScreen. bind looks up the two
 * children in order and reports the first missing id by name.
 */
package com.sylerio.guacamole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.core.view.universalimageview.UniversalImageView;
import com.sylerio.guacamole.R;

public final class MydownloadsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root view. It is set from the root cast in bind rather than
   * found by id.
   */
  @NonNull
  public final ConstraintLayout emptyScreen;

  @NonNull
  public final UniversalImageView icon;

  @NonNull
  public final TextView myLibraryEmptyDescription;

  private MydownloadsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyScreen, @NonNull UniversalImageView icon,
      @NonNull TextView myLibraryEmptyDescription) {
    this.rootView = rootView;
    this.emptyScreen = emptyScreen;
    this.icon = icon;
    this.myLibraryEmptyDescription = myLibraryEmptyDescription;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MydownloadsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MydownloadsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mydownloads_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MydownloadsEmptyBinding bind(@NonNull View rootView) {
    // The root view doubles as the empty screen; each lookup records its id so a
    // missing child can be reported by name.
    ConstraintLayout emptyScreen = (ConstraintLayout) rootView;

    // The cast above runs before any lookup. A root of another type therefore fails with
    // ClassCastException even when both children exist.
    int id;
    missingId: {
      id = R.id.icon;
      UniversalImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This is reached only once icon is found. If the description is absent, id already holds
      // R.id.my_library_empty_description when the break happens.
      id = R.id.my_library_empty_description;
      TextView myLibraryEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (myLibraryEmptyDescription == null) {
        break missingId;
      }

      // The root is cast again here, giving the same object as emptyScreen.
      return new MydownloadsEmptyBinding((ConstraintLayout) rootView, emptyScreen, icon,
          myLibraryEmptyDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
