/*
 * Binds the localization_row_first layout, whose root is itself a TextView. No child lookup is
 * needed, so no missing-id error can arise.
 */
package com.sylerio.guacamole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sylerio.guacamole.R;

public final class LocalizationRowFirstBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView heading;

  private LocalizationRowFirstBinding(@NonNull TextView rootView, @NonNull TextView heading) {
    this.rootView = rootView;
    this.heading = heading;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalizationRowFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalizationRowFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.localization_row_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalizationRowFirstBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException naming rootView before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same TextView is passed twice, so heading and getRoot() refer to one object. A root of
    // any other view type fails with ClassCastException.
    return new LocalizationRowFirstBinding((TextView) rootView, (TextView) rootView);
  }
}
