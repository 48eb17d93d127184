/*
 * Binds the country_code_phone_layout layout to typed fields: a country code picker, a text field
 * and two labels under a ConstraintLayout root. Both inflate methods create the layout and hand
 * its root to bind. bind looks up each child in order, then either builds the binding or throws
 * naming the first absent id. Every field is final and set once by the private constructor.
 */
package com.global.ui_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hbb20.CountryCodePicker;

import com.global.ui_components.R;

public final class CountryCodePhoneLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final TextView hintLabel;

  /**
   * Private, so instances come only from bind after all four lookups succeeded.
   */
  private CountryCodePhoneLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CountryCodePicker countryCodePicker, @NonNull AppCompatEditText editText, @NonNull TextView errorLabel, @NonNull TextView hintLabel) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.editText = editText;
    this.errorLabel = errorLabel;
    this.hintLabel = hintLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodePhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCodePhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so the returned root is the
    // layout's own root, not the parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.country_code_phone_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodePhoneLayoutBinding bind(@NonNull View rootView) {
    // Each view is looked up by id; the first missing one is named in the exception.
    int id;
    // A break skips the return and goes to the throw below, with id still holding the lookup that
    // failed. The order is picker, edit text, error label, then hint label, so only the earliest
    // absent view is reported.
    missingId: {
      id = R.id.country_code_picker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.error_label;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.hint_label;
      TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout and throws ClassCastException
      // for any other root type.
      return new CountryCodePhoneLayoutBinding((ConstraintLayout) rootView, countryCodePicker, editText, errorLabel, hintLabel);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the entry,
    // such as id/hint_label, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
