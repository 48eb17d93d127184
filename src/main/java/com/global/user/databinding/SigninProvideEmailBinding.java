/*
 * Binds the screen that asks for an email address: an input field, its surrounding input layout, a
 * sign-up button and a title under a ConstraintLayout root. The inflate methods build the screen
 * and pass its root to bind. bind resolves the four children by id in a fixed order and returns an
 * immutable holder. If a child is absent, it throws with that child's id instead of returning a
 * partial binding.
 */
package com.global.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.user.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class SigninProvideEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final MaterialButton signUp;

  @NonNull
  public final TextView supplyEmailTitle;

  private SigninProvideEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText emailInput, @NonNull TextInputLayout emailInputLayout,
      @NonNull MaterialButton signUp, @NonNull TextView supplyEmailTitle) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.signUp = signUp;
    this.supplyEmailTitle = supplyEmailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninProvideEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninProvideEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root of this layout is what reaches bind; parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.signin_provide_email, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninProvideEmailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups stop at the first gap; for example, with email_input present but email_input_layout
    // missing, id becomes R.id.email_input_layout and the message names that id, so sign_up and
    // supply_email_title are never searched for.
    missingId: {
      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      // The input layout is found by its own id, separately from the EditText, and both must be
      // present for binding to succeed.
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.sign_up;
      MaterialButton signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.supply_email_title;
      TextView supplyEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (supplyEmailTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type throws ClassCastException only after all
      // four lookups succeed.
      return new SigninProvideEmailBinding((ConstraintLayout) rootView, emailInput, emailInputLayout,
          signUp, supplyEmailTitle);
    }
    // id is assigned before each lookup, so here it names exactly the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
