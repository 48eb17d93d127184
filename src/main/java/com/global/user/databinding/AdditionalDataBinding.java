/*
 * Holds the additional_data form's views: a ScrollView root plus eight views found by id beneath
 * it. Both inflate forms inflate the layout and end in bind. bind looks up each view in turn and
 * either builds the binding with all of them or throws, naming the first id not found. The country
 * field is held twice, as an EditText and as a SingleChoiceTextInputLayout, each with its own id.
 */
package com.global.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.global.ui_components.textinputlayout.DateTextInputLayout;
import com.global.ui_components.textinputlayout.SingleChoiceTextInputLayout;
import com.global.user.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binding for additional_data, in the form ViewBinding generates: a ScrollView root and the
 * form's required views.
 */
public final class AdditionalDataBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout addressPostcodeInputLayout;

  @NonNull
  public final EditText countryInput;

  @NonNull
  public final SingleChoiceTextInputLayout countryInputLayout;

  @NonNull
  public final DateTextInputLayout dateOfBirthInputLayout;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final SingleChoiceTextInputLayout genderInputLayout;

  @NonNull
  public final MaterialButton signUp;

  /**
   * The constructor is private, so instances come only from bind after every view has been found.
   */
  private AdditionalDataBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout addressPostcodeInputLayout,
      @NonNull EditText countryInput,
      @NonNull SingleChoiceTextInputLayout countryInputLayout,
      @NonNull DateTextInputLayout dateOfBirthInputLayout,
      @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputLayout firstNameInputLayout,
      @NonNull SingleChoiceTextInputLayout genderInputLayout,
      @NonNull MaterialButton signUp) {
    this.rootView = rootView;
    this.addressPostcodeInputLayout = addressPostcodeInputLayout;
    this.countryInput = countryInput;
    this.countryInputLayout = countryInputLayout;
    this.dateOfBirthInputLayout = dateOfBirthInputLayout;
    this.emailInputLayout = emailInputLayout;
    this.firstNameInputLayout = firstNameInputLayout;
    this.genderInputLayout = genderInputLayout;
    this.signUp = signUp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params for the root. Adding to it
    // happens on the next lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.additional_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalDataBinding bind(@NonNull View rootView) {
    int id;
    // When a view is not found, break leaves this block with id still set to that view's id. This
    // skips the return and reaches the throw below.
    missingId: {
      // Lookups run in the ids' alphabetical order. With several views absent, the exception names
      // the first in that order, e.g. country_input before sign_up.
      id = R.id.address_postcode_input_layout;
      // A view with this id but of another type fails with a ClassCastException at this
      // assignment, not with the missing-view exception.
      TextInputLayout addressPostcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressPostcodeInputLayout == null) {
        break missingId;
      }

      id = R.id.country_input;
      EditText countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.country_input_layout;
      SingleChoiceTextInputLayout countryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryInputLayout == null) {
        break missingId;
      }

      id = R.id.date_of_birth_input_layout;
      DateTextInputLayout dateOfBirthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthInputLayout == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.first_name_input_layout;
      TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputLayout == null) {
        break missingId;
      }

      id = R.id.gender_input_layout;
      SingleChoiceTextInputLayout genderInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderInputLayout == null) {
        break missingId;
      }

      id = R.id.sign_up;
      MaterialButton signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root itself is cast here, so a root that
      // is not a ScrollView fails only after the lookups.
      return new AdditionalDataBinding((ScrollView) rootView, addressPostcodeInputLayout, countryInput, countryInputLayout, dateOfBirthInputLayout, emailInputLayout, firstNameInputLayout, genderInputLayout, signUp);
    }
    // Resolves the last id tried, which is the one that failed, to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
