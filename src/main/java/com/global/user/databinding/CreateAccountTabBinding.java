/*
 * Binds the create-account tab layout to typed fields so callers can reach its text, button and
 * container views without repeated lookups. The inflate methods build the layout's view tree and
 * pass its root to bind. bind finds each required child by id in a fixed order and builds one
 * immutable instance holding the root ScrollView and those children. If any child is absent, bind
 * throws instead of returning a partly filled object, so every public field of a returned binding
 * is non-null.
 */
package com.global.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.user.R;
import com.google.android.material.button.MaterialButton;

public final class CreateAccountTabBinding implements ViewBinding {
  /**
   * Held privately and returned only through getRoot; it is the very view handed to bind, cast to
   * ScrollView, not a child found by id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView andText;

  @NonNull
  public final TextView connectAgreementText;

  @NonNull
  public final MaterialButton createAccount;

  @NonNull
  public final ConstraintLayout createAccountTermsAndPrivacyContainer;

  @NonNull
  public final TextView encouragingTitle;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final LinearLayout reasonsLayout;

  /**
   * Found by id among the root's descendants like the other fields, so it is a different view from
   * the ScrollView returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout socialLoginContainerCreate;

  @NonNull
  public final TextView termsConditions;

  @NonNull
  public final TextView whyToRegisterLink;

  private CreateAccountTabBinding(@NonNull ScrollView rootView, @NonNull TextView andText,
      @NonNull TextView connectAgreementText, @NonNull MaterialButton createAccount,
      @NonNull ConstraintLayout createAccountTermsAndPrivacyContainer,
      @NonNull TextView encouragingTitle, @NonNull TextView privacyPolicy,
      @NonNull LinearLayout reasonsLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout socialLoginContainerCreate, @NonNull TextView termsConditions,
      @NonNull TextView whyToRegisterLink) {
    this.rootView = rootView;
    this.andText = andText;
    this.connectAgreementText = connectAgreementText;
    this.createAccount = createAccount;
    this.createAccountTermsAndPrivacyContainer = createAccountTermsAndPrivacyContainer;
    this.encouragingTitle = encouragingTitle;
    this.privacyPolicy = privacyPolicy;
    this.reasonsLayout = reasonsLayout;
    this.rootLayout = rootLayout;
    this.socialLoginContainerCreate = socialLoginContainerCreate;
    this.termsConditions = termsConditions;
    this.whyToRegisterLink = whyToRegisterLink;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAccountTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAccountTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root rather than
    // parent; passing parent still lets the inflater create matching layout params for that root.
    View root = inflater.inflate(R.layout.create_account_tab, parent, false);
    // When attachToParent is true, parent must be non-null because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAccountTabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in field order and stop at the first gap; for example, if create_account is
    // absent, and_text and connect_agreement_text are found, id is then set to
    // R.id.create_account, and the exception below names that id.
    missingId: {
      id = R.id.and_text;
      TextView andText = ViewBindings.findChildViewById(rootView, id);
      if (andText == null) {
        break missingId;
      }

      id = R.id.connect_agreement_text;
      TextView connectAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (connectAgreementText == null) {
        break missingId;
      }

      id = R.id.create_account;
      MaterialButton createAccount = ViewBindings.findChildViewById(rootView, id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.create_account_terms_and_privacy_container;
      ConstraintLayout createAccountTermsAndPrivacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (createAccountTermsAndPrivacyContainer == null) {
        break missingId;
      }

      id = R.id.encouraging_title;
      TextView encouragingTitle = ViewBindings.findChildViewById(rootView, id);
      if (encouragingTitle == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.reasons_layout;
      LinearLayout reasonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonsLayout == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.social_login_container_create;
      FrameLayout socialLoginContainerCreate = ViewBindings.findChildViewById(rootView, id);
      if (socialLoginContainerCreate == null) {
        break missingId;
      }

      id = R.id.terms_conditions;
      TextView termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      id = R.id.why_to_register_link;
      TextView whyToRegisterLink = ViewBindings.findChildViewById(rootView, id);
      if (whyToRegisterLink == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ScrollView; binding a view of any other type
      // throws ClassCastException here, after all eleven lookups have succeeded.
      return new CreateAccountTabBinding((ScrollView) rootView, andText, connectAgreementText,
          createAccount, createAccountTermsAndPrivacyContainer, encouragingTitle, privacyPolicy,
          reasonsLayout, rootLayout, socialLoginContainerCreate, termsConditions,
          whyToRegisterLink);
    }
    // Reached only by a break, so id still holds the id of the child that was not found; its
    // resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
