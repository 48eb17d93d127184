/*
 * Gives typed access to the views of the tooltips_activity layout: a ConstraintLayout root holding
 * a toolbar, a scroll view, two guidelines, a barrier, several divider views, many TextViews named
 * tooltip* (most with a *Desc partner), a title, a link TextView and a done button. Callers either
 * inflate the layout through inflate, which always ends in bind, or call bind on a root they
 * already have. bind searches for every view by id in a fixed order and throws at the first one it
 * cannot find, so the private constructor only ever receives non-null views. After that, the
 * instance only holds these final references.
 */
package com.global.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.user.R;
import com.google.android.material.button.MaterialButton;

public final class TooltipsActivityBinding implements ViewBinding {
  /**
   * The layout's outermost view, exposed only through getRoot; it is the same object that was
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final View countryDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final View dobDivider;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final View emailDivider;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final View firstNameDivider;

  @NonNull
  public final View genderDivider;

  @NonNull
  public final View lastNameDivider;

  @NonNull
  public final View passwordDivider;

  @NonNull
  public final View postcodeDivider;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tooltipCountry;

  @NonNull
  public final TextView tooltipCountryDesc;

  @NonNull
  public final TextView tooltipDob;

  @NonNull
  public final TextView tooltipDobDesc;

  @NonNull
  public final TextView tooltipEmail;

  @NonNull
  public final TextView tooltipEmailDesc;

  @NonNull
  public final TextView tooltipFirstName;

  @NonNull
  public final TextView tooltipFirstNameDesc;

  @NonNull
  public final TextView tooltipGender;

  @NonNull
  public final TextView tooltipGenderDesc;

  @NonNull
  public final TextView tooltipLastName;

  @NonNull
  public final TextView tooltipLastNameDesc;

  @NonNull
  public final TextView tooltipPassword;

  @NonNull
  public final TextView tooltipPasswordDesc;

  @NonNull
  public final TextView tooltipPostcode;

  @NonNull
  public final TextView tooltipPostcodeDesc;

  @NonNull
  public final TextView tooltipTelephone;

  @NonNull
  public final TextView tooltipTelephoneDesc;

  @NonNull
  public final TextView whyToRegisterLink;

  private TooltipsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ScrollView contentScrollView, @NonNull View countryDivider, @NonNull View divider,
      @NonNull View dobDivider, @NonNull MaterialButton done, @NonNull View emailDivider,
      @NonNull Guideline endGuideline, @NonNull View firstNameDivider,
      @NonNull View genderDivider, @NonNull View lastNameDivider, @NonNull View passwordDivider,
      @NonNull View postcodeDivider, @NonNull Guideline startGuideline, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView tooltipCountry,
      @NonNull TextView tooltipCountryDesc, @NonNull TextView tooltipDob,
      @NonNull TextView tooltipDobDesc, @NonNull TextView tooltipEmail,
      @NonNull TextView tooltipEmailDesc, @NonNull TextView tooltipFirstName,
      @NonNull TextView tooltipFirstNameDesc, @NonNull TextView tooltipGender,
      @NonNull TextView tooltipGenderDesc, @NonNull TextView tooltipLastName,
      @NonNull TextView tooltipLastNameDesc, @NonNull TextView tooltipPassword,
      @NonNull TextView tooltipPasswordDesc, @NonNull TextView tooltipPostcode,
      @NonNull TextView tooltipPostcodeDesc, @NonNull TextView tooltipTelephone,
      @NonNull TextView tooltipTelephoneDesc, @NonNull TextView whyToRegisterLink) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.contentScrollView = contentScrollView;
    this.countryDivider = countryDivider;
    this.divider = divider;
    this.dobDivider = dobDivider;
    this.done = done;
    this.emailDivider = emailDivider;
    this.endGuideline = endGuideline;
    this.firstNameDivider = firstNameDivider;
    this.genderDivider = genderDivider;
    this.lastNameDivider = lastNameDivider;
    this.passwordDivider = passwordDivider;
    this.postcodeDivider = postcodeDivider;
    this.startGuideline = startGuideline;
    this.title = title;
    this.toolbar = toolbar;
    this.tooltipCountry = tooltipCountry;
    this.tooltipCountryDesc = tooltipCountryDesc;
    this.tooltipDob = tooltipDob;
    this.tooltipDobDesc = tooltipDobDesc;
    this.tooltipEmail = tooltipEmail;
    this.tooltipEmailDesc = tooltipEmailDesc;
    this.tooltipFirstName = tooltipFirstName;
    this.tooltipFirstNameDesc = tooltipFirstNameDesc;
    this.tooltipGender = tooltipGender;
    this.tooltipGenderDesc = tooltipGenderDesc;
    this.tooltipLastName = tooltipLastName;
    this.tooltipLastNameDesc = tooltipLastNameDesc;
    this.tooltipPassword = tooltipPassword;
    this.tooltipPasswordDesc = tooltipPasswordDesc;
    this.tooltipPostcode = tooltipPostcode;
    this.tooltipPostcodeDesc = tooltipPostcodeDesc;
    this.tooltipTelephone = tooltipTelephone;
    this.tooltipTelephoneDesc = tooltipTelephoneDesc;
    this.whyToRegisterLink = whyToRegisterLink;
  }

  /**
   * Returns the same root object on every call, so it can be compared by identity with the view
   * that was given to bind or produced by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: with a null parent the root gets no layout parameters
   * from a container and is attached to nothing.
   */
  @NonNull
  public static TooltipsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it directly.
   */
  @NonNull
  public static TooltipsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching: with true, LayoutInflater.inflate would
    // return the parent instead of the layout's own root, and bind needs the layout root; the
    // parent is still used to build matching layout parameters.
    View root = inflater.inflate(R.layout.tooltips_activity, parent, false);
    if (attachToParent) {
      // Adding the view after inflation gives the same end result as attaching during inflation,
      // while root keeps pointing at the layout's top view.
      parent.addView(root);
    }
    // Inflation and binding share one path, so an inflated layout that lacks a required view fails
    // the same way as a direct bind call.
    return bind(root);
  }

  /**
   * Searches for each required view under rootView by its id, in a fixed order, and returns a
   * binding only when all are found; the first id that is not found ends the search and is
   * reported through a NullPointerException. rootView must also be a ConstraintLayout, because it
   * is cast to that type at the end.
   */
  @NonNull
  public static TooltipsActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; it is assigned before each lookup, so after a break it
    // still identifies the view that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the error path below; the block only exits normally through its return.
    missingId: {
      id = R.id.barrier;
      // findChildViewById returns null when no view with this id is found under rootView; its
      // result takes the type of the variable it is assigned to, so a view of another class with
      // this id fails the assignment with a ClassCastException.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.country_divider;
      View countryDivider = ViewBindings.findChildViewById(rootView, id);
      if (countryDivider == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dob_divider;
      View dobDivider = ViewBindings.findChildViewById(rootView, id);
      // Worked case: if the layout lacks dob_divider, the barrier, content_scroll_view,
      // country_divider and divider lookups succeed, id is set to R.id.dob_divider, this lookup
      // returns null, and the break leaves id at that value for the message below.
      if (dobDivider == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.email_divider;
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.first_name_divider;
      View firstNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstNameDivider == null) {
        break missingId;
      }

      id = R.id.gender_divider;
      View genderDivider = ViewBindings.findChildViewById(rootView, id);
      if (genderDivider == null) {
        break missingId;
      }

      id = R.id.last_name_divider;
      View lastNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastNameDivider == null) {
        break missingId;
      }

      id = R.id.password_divider;
      View passwordDivider = ViewBindings.findChildViewById(rootView, id);
      if (passwordDivider == null) {
        break missingId;
      }

      id = R.id.postcode_divider;
      View postcodeDivider = ViewBindings.findChildViewById(rootView, id);
      if (postcodeDivider == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup is typed as the AppCompat Toolbar, so the view with this id must be that class
      // or a subclass of it.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tooltip_country;
      TextView tooltipCountry = ViewBindings.findChildViewById(rootView, id);
      if (tooltipCountry == null) {
        break missingId;
      }

      id = R.id.tooltip_country_desc;
      TextView tooltipCountryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tooltipCountryDesc == null) {
        break missingId;
      }

      id = R.id.tooltip_dob;
      TextView tooltipDob = ViewBindings.findChildViewById(rootView, id);
      if (tooltipDob == null) {
        break missingId;
      }

      id = R.id.tooltip_dob_desc;
      TextView tooltipDobDesc = ViewBindings.findChildViewById(rootView, id);
      if (tooltipDobDesc == null) {
        break missingId;
      }

      id = R.id.tooltip_email;
      TextView tooltipEmail = ViewBindings.findChildViewById(rootView, id);
      if (tooltipEmail == null) {
        break missingId;
      }

      id = R.id.tooltip_email_desc;
      TextView tooltipEmailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tooltipEmailDesc == null) {
        break missingId;
      }

      id = R.id.tooltip_first_name;
      TextView tooltipFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tooltipFirstName == null) {
        break missingId;
      }

      id = R.id.tooltip_first_name_desc;
      TextView tooltipFirstNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tooltipFirstNameDesc == null) {
        break missingId;
      }

      id = R.id.tooltip_gender;
      TextView tooltipGender = ViewBindings.findChildViewById(rootView, id);
      if (tooltipGender == null) {
        break missingId;
      }

      id = R.id.tooltip_gender_desc;
      TextView tooltipGenderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tooltipGenderDesc == null) {
        break missingId;
      }

      id = R.id.tooltip_last_name;
      TextView tooltipLastName = ViewBindings.findChildViewById(rootView, id);
      if (tooltipLastName == null) {
        break missingId;
      }

      id = R.id.tooltip_last_name_desc;
      TextView tooltipLastNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tooltipLastNameDesc == null) {
        break missingId;
      }

      id = R.id.tooltip_password;
      TextView tooltipPassword = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPassword == null) {
        break missingId;
      }

      id = R.id.tooltip_password_desc;
      TextView tooltipPasswordDesc = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPasswordDesc == null) {
        break missingId;
      }

      id = R.id.tooltip_postcode;
      TextView tooltipPostcode = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPostcode == null) {
        break missingId;
      }

      id = R.id.tooltip_postcode_desc;
      TextView tooltipPostcodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPostcodeDesc == null) {
        break missingId;
      }

      id = R.id.tooltip_telephone;
      TextView tooltipTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTelephone == null) {
        break missingId;
      }

      id = R.id.tooltip_telephone_desc;
      TextView tooltipTelephoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTelephoneDesc == null) {
        break missingId;
      }

      id = R.id.why_to_register_link;
      TextView whyToRegisterLink = ViewBindings.findChildViewById(rootView, id);
      if (whyToRegisterLink == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires rootView to be a
      // ConstraintLayout and throws ClassCastException otherwise, after all the child lookups have
      // already run.
      return new TooltipsActivityBinding((ConstraintLayout) rootView, barrier, contentScrollView,
          countryDivider, divider, dobDivider, done, emailDivider, endGuideline, firstNameDivider,
          genderDivider, lastNameDivider, passwordDivider, postcodeDivider, startGuideline, title,
          toolbar, tooltipCountry, tooltipCountryDesc, tooltipDob, tooltipDobDesc, tooltipEmail,
          tooltipEmailDesc, tooltipFirstName, tooltipFirstNameDesc, tooltipGender,
          tooltipGenderDesc, tooltipLastName, tooltipLastNameDesc, tooltipPassword,
          tooltipPasswordDesc, tooltipPostcode, tooltipPostcodeDesc, tooltipTelephone,
          tooltipTelephoneDesc, whyToRegisterLink);
    }
    // getResourceName turns the numeric id left in id into its full resource name (package, type
    // and entry), so the message names the missing view instead of a number; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view; views later in the order are never checked
    // once one is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
