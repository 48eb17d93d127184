/*
 * Binds a settings row that holds a single sign-out button inside a FrameLayout root. The inflate
 * methods create the row and pass its root to bind, which finds the button by id and wraps both
 * views in an immutable holder, or throws if the button is absent.
 */
package com.global.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.user.R;
import com.google.android.material.button.MaterialButton;

public final class SettingsItemSignOutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton signOut;

  private SettingsItemSignOutBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton signOut) {
    this.rootView = rootView;
    this.signOut = signOut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemSignOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemSignOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_item_sign_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemSignOutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    // With one child there is one exit: if sign_out is missing, id still holds R.id.sign_out when
    // the break reaches the throw below.
    missingId: {
      id = R.id.sign_out;
      MaterialButton signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another type throws ClassCastException at this cast.
      return new SettingsItemSignOutBinding((FrameLayout) rootView, signOut);
    }
    // Converts the numeric id to its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
