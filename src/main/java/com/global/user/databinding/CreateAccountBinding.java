/*
 * Gives typed, direct access to the create-account form's views, so callers skip per-view lookups.
 * inflate builds the create_account layout and hands the new tree to bind. bind searches that tree
 * for every required child by ID, in a fixed order, and throws naming the first ID it cannot find.
 * The private constructor only stores what bind found. After that, the root comes from getRoot and
 * each view from a public final field that is set once.
 */
package com.global.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.global.ui_components.textinputlayout.CountryCodePhoneView;
import com.global.ui_components.textinputlayout.DateTextInputLayout;
import com.global.ui_components.textinputlayout.SingleChoiceTextInputLayout;
import com.global.user.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binding for create_account, in the form ViewBinding generates: a LinearLayout root (toolbar
 * above a scrolling form) and the form's required views.
 */
public final class CreateAccountBinding implements ViewBinding {
  /**
   * Private, so the root is read through getRoot. bind casts the given view to LinearLayout only
   * after every child lookup has succeeded, so a root of the wrong type surfaces as a
   * ClassCastException after all the searches.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout addressPostcodeInputLayout;

  @NonNull
  public final TextInputLayout confirmPasswordInputLayout;

  /**
   * Country, date of birth, email, gender and password each have both an EditText field and a
   * layout field bound. First name, surname, confirm password and postcode have only a layout
   * field bound.
   */
  @NonNull
  public final EditText countryInput;

  @NonNull
  public final SingleChoiceTextInputLayout countryInputLayout;

  @NonNull
  public final EditText dateOfBirthInput;

  @NonNull
  public final DateTextInputLayout dateOfBirthInputLayout;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final EditText genderInput;

  @NonNull
  public final SingleChoiceTextInputLayout genderInputLayout;

  @NonNull
  public final CheckBox marketingEmail;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final MaterialButton signUp;

  @NonNull
  public final TextInputLayout surnameInputLayout;

  /**
   * Despite its name this is a CountryCodePhoneView, the type bind looks it up as.
   */
  @NonNull
  public final CountryCodePhoneView telephoneInputLayout;

  @NonNull
  public final TextView termsConditions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView whyToRegisterLink;

  /**
   * Stores its arguments without checks: the non-null promise on every field rests on bind having
   * tested each one. Neighbouring parameters share types (six TextInputLayouts, five EditTexts),
   * so a reordered argument would still compile and bind the wrong view.
   */
  private CreateAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout addressPostcodeInputLayout,
      @NonNull TextInputLayout confirmPasswordInputLayout,
      @NonNull EditText countryInput,
      @NonNull SingleChoiceTextInputLayout countryInputLayout,
      @NonNull EditText dateOfBirthInput,
      @NonNull DateTextInputLayout dateOfBirthInputLayout,
      @NonNull EditText emailInput,
      @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputLayout firstNameInputLayout,
      @NonNull EditText genderInput,
      @NonNull SingleChoiceTextInputLayout genderInputLayout,
      @NonNull CheckBox marketingEmail,
      @NonNull EditText passwordInput,
      @NonNull TextInputLayout passwordInputLayout,
      @NonNull MaterialButton signUp,
      @NonNull TextInputLayout surnameInputLayout,
      @NonNull CountryCodePhoneView telephoneInputLayout,
      @NonNull TextView termsConditions,
      @NonNull Toolbar toolbar,
      @NonNull TextView whyToRegisterLink) {
    this.rootView = rootView;
    this.addressPostcodeInputLayout = addressPostcodeInputLayout;
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
    this.countryInput = countryInput;
    this.countryInputLayout = countryInputLayout;
    this.dateOfBirthInput = dateOfBirthInput;
    this.dateOfBirthInputLayout = dateOfBirthInputLayout;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.firstNameInputLayout = firstNameInputLayout;
    this.genderInput = genderInput;
    this.genderInputLayout = genderInputLayout;
    this.marketingEmail = marketingEmail;
    this.passwordInput = passwordInput;
    this.passwordInputLayout = passwordInputLayout;
    this.signUp = signUp;
    this.surnameInputLayout = surnameInputLayout;
    this.telephoneInputLayout = telephoneInputLayout;
    this.termsConditions = termsConditions;
    this.toolbar = toolbar;
    this.whyToRegisterLink = whyToRegisterLink;
  }

  /**
   * Returns the same LinearLayout on every call: the view inflate built, or the one passed to
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the tree comes back detached and the caller must add getRoot() to
   * a hierarchy itself.
   */
  @NonNull
  public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToParent false even when attaching. The parent still supplies layout params,
    // and LayoutInflater then returns the layout's own root rather than the parent, which is the
    // view bind must search under.
    View root = inflater.inflate(R.layout.create_account, parent, false);
    // Attaching calls addView on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all twenty required views under rootView; none is optional. A view found under the
   * right ID but of another class fails at the assignment with a ClassCastException rather than
   * the missing-view exception.
   */
  @NonNull
  public static CreateAccountBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after it can still read the last ID tried.
    int id;
    // Each step stores the ID in id before searching, and a null result breaks out of the block
    // past the return. For example, if only terms_conditions is absent, the first seventeen
    // lookups succeed. id still holds R.id.terms_conditions when the break fires, so the exception
    // names that resource. Only the first missing ID is ever reported.
    missingId: {
      id = R.id.address_postcode_input_layout;
      TextInputLayout addressPostcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressPostcodeInputLayout == null) {
        break missingId;
      }

      id = R.id.confirm_password_input_layout;
      TextInputLayout confirmPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInputLayout == null) {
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

      id = R.id.date_of_birth_input;
      EditText dateOfBirthInput = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthInput == null) {
        break missingId;
      }

      id = R.id.date_of_birth_input_layout;
      DateTextInputLayout dateOfBirthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthInputLayout == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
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

      id = R.id.gender_input;
      EditText genderInput = ViewBindings.findChildViewById(rootView, id);
      if (genderInput == null) {
        break missingId;
      }

      id = R.id.gender_input_layout;
      SingleChoiceTextInputLayout genderInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderInputLayout == null) {
        break missingId;
      }

      id = R.id.marketing_email;
      CheckBox marketingEmail = ViewBindings.findChildViewById(rootView, id);
      if (marketingEmail == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.sign_up;
      MaterialButton signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.surname_input_layout;
      TextInputLayout surnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (surnameInputLayout == null) {
        break missingId;
      }

      id = R.id.telephone_input_layout;
      CountryCodePhoneView telephoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (telephoneInputLayout == null) {
        break missingId;
      }

      id = R.id.terms_conditions;
      TextView termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.why_to_register_link;
      TextView whyToRegisterLink = ViewBindings.findChildViewById(rootView, id);
      if (whyToRegisterLink == null) {
        break missingId;
      }

      return new CreateAccountBinding((LinearLayout) rootView, addressPostcodeInputLayout, confirmPasswordInputLayout, countryInput, countryInputLayout, dateOfBirthInput, dateOfBirthInputLayout, emailInput, emailInputLayout, firstNameInputLayout, genderInput, genderInputLayout, marketingEmail, passwordInput, passwordInputLayout, signUp, surnameInputLayout, telephoneInputLayout, termsConditions, toolbar, whyToRegisterLink);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
