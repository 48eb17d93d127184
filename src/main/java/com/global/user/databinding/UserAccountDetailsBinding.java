/*
 * Gives typed access to the account-details screen. It holds the name, email, date of birth,
 * gender, country, postcode and telephone fields, the change-password and delete-account buttons,
 * the toolbar and a nested loading-bar binding. inflate builds the user_account_details tree and
 * passes it to bind, which resolves each view by ID in a fixed order and throws naming the first
 * one it cannot find. The private constructor only stores those results in final fields.
 */
package com.global.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
 * Binding for user_account_details, in the form ViewBinding generates: a CoordinatorLayout root
 * (toolbar above the scrolling account form and its two account buttons) and the loading overlay.
 */
public final class UserAccountDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputLayout addressPostcodeLayout;

  @NonNull
  public final MaterialButton changePasswordButton;

  /**
   * Not a separate child: bind fills it with the root view itself, so it and getRoot() return the
   * same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  /**
   * The only EditText bound directly; every other form field is bound as a layout alone, and
   * telephoneLayout here is a plain TextInputLayout.
   */
  @NonNull
  public final EditText countryInput;

  @NonNull
  public final SingleChoiceTextInputLayout countryLayout;

  @NonNull
  public final DateTextInputLayout dateOfBirthLayout;

  @NonNull
  public final MaterialButton deleteAccountButton;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final SingleChoiceTextInputLayout genderLayout;

  /**
   * A nested binding, not a view. bind finds the loading_progress_bar view by ID and binds it
   * through LoadingProgressBarBinding, whose fields reach the bar's own children.
   */
  @NonNull
  public final LoadingProgressBarBinding loadingProgressBar;

  @NonNull
  public final TextInputLayout surnameLayout;

  @NonNull
  public final TextInputLayout telephoneLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores its arguments unchecked; the non-null fields rely on bind's null tests. Five
   * TextInputLayouts, two SingleChoiceTextInputLayouts and two MaterialButtons share types, so a
   * swapped argument would compile and bind the wrong view.
   */
  private UserAccountDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputLayout addressPostcodeLayout,
      @NonNull MaterialButton changePasswordButton,
      @NonNull CoordinatorLayout contentCoordinator,
      @NonNull EditText countryInput,
      @NonNull SingleChoiceTextInputLayout countryLayout,
      @NonNull DateTextInputLayout dateOfBirthLayout,
      @NonNull MaterialButton deleteAccountButton,
      @NonNull TextInputLayout emailLayout,
      @NonNull TextInputLayout firstNameLayout,
      @NonNull SingleChoiceTextInputLayout genderLayout,
      @NonNull LoadingProgressBarBinding loadingProgressBar,
      @NonNull TextInputLayout surnameLayout,
      @NonNull TextInputLayout telephoneLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addressPostcodeLayout = addressPostcodeLayout;
    this.changePasswordButton = changePasswordButton;
    this.contentCoordinator = contentCoordinator;
    this.countryInput = countryInput;
    this.countryLayout = countryLayout;
    this.dateOfBirthLayout = dateOfBirthLayout;
    this.deleteAccountButton = deleteAccountButton;
    this.emailLayout = emailLayout;
    this.firstNameLayout = firstNameLayout;
    this.genderLayout = genderLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.surnameLayout = surnameLayout;
    this.telephoneLayout = telephoneLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the tree comes back detached for the caller to attach.
   */
  @NonNull
  public static UserAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when attaching. LayoutInflater then returns the layout's
    // root, which is the view bind searches under, and parent only supplies layout params.
    // Attaching afterwards needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.user_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAccountDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records the ID in id before searching, and the first null result breaks out past
    // the return. For example, if only delete_account_button is absent, five lookups succeed and
    // the root cast runs. id then holds R.id.delete_account_button, and the exception names it.
    missingId: {
      id = R.id.address_postcode_layout;
      TextInputLayout addressPostcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressPostcodeLayout == null) {
        break missingId;
      }

      id = R.id.change_password_button;
      MaterialButton changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      // The root is cast between lookups. A root that is not a CoordinatorLayout throws a
      // ClassCastException here, but only if address_postcode_layout and change_password_button
      // were both found first.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.country_input;
      EditText countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.country_layout;
      SingleChoiceTextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.date_of_birth_layout;
      DateTextInputLayout dateOfBirthLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthLayout == null) {
        break missingId;
      }

      id = R.id.delete_account_button;
      MaterialButton deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      SingleChoiceTextInputLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      View loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }
      // The nested binding is made as soon as its view is found, before surname, telephone and
      // toolbar are looked up.
      LoadingProgressBarBinding binding_loadingProgressBar = LoadingProgressBarBinding.bind(loadingProgressBar);

      id = R.id.surname_layout;
      TextInputLayout surnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (surnameLayout == null) {
        break missingId;
      }

      id = R.id.telephone_layout;
      TextInputLayout telephoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (telephoneLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new UserAccountDetailsBinding((CoordinatorLayout) rootView, addressPostcodeLayout, changePasswordButton, contentCoordinator, countryInput, countryLayout, dateOfBirthLayout, deleteAccountButton, emailLayout, firstNameLayout, genderLayout, binding_loadingProgressBar, surnameLayout, telephoneLayout, toolbar);
    }
    // Reached only by a break; the ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
