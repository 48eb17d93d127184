/*
 * Binds a settings row showing account details, the account's name and email, and two buttons. The
 * inflate methods create the row's view tree and pass its root to bind. bind looks up the five
 * required children by id and returns one immutable holder with the root LinearLayout. A missing
 * child ends the lookup with an exception naming that id, so a returned binding has no null
 * fields.
 */
package com.global.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.user.R;
import com.google.android.material.button.MaterialButton;

public final class SettingsItemAccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountDetails;

  @NonNull
  public final TextView accountEmail;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final MaterialButton signIn;

  @NonNull
  public final MaterialButton viewUserDetails;

  private SettingsItemAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountDetails, @NonNull TextView accountEmail,
      @NonNull TextView accountName, @NonNull MaterialButton signIn,
      @NonNull MaterialButton viewUserDetails) {
    this.rootView = rootView;
    this.accountDetails = accountDetails;
    this.accountEmail = accountEmail;
    this.accountName = accountName;
    this.signIn = signIn;
    this.viewUserDetails = viewUserDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the row's own root; parent is passed only so the
    // inflater can create layout params suited to it.
    View root = inflater.inflate(R.layout.settings_item_accounts, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemAccountsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Children are looked up in field order; for example, if sign_in is missing, account_details,
    // account_email and account_name are found, id becomes R.id.sign_in, the break lands below,
    // and the message names sign_in.
    missingId: {
      id = R.id.account_details;
      LinearLayout accountDetails = ViewBindings.findChildViewById(rootView, id);
      if (accountDetails == null) {
        break missingId;
      }

      id = R.id.account_email;
      TextView accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.sign_in;
      MaterialButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.view_user_details;
      MaterialButton viewUserDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewUserDetails == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another view type throws ClassCastException here after
      // all lookups pass.
      return new SettingsItemAccountsBinding((LinearLayout) rootView, accountDetails, accountEmail,
          accountName, signIn, viewUserDetails);
    }
    // id holds the id of the child that was not found, since it is assigned just before each
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
