/*
 * Holds the change_password screen's views: a CoordinatorLayout root, the toolbar, layouts for the
 * old, new and confirmation passwords, the EditTexts of the first two, and the loading bar's own
 * binding. bind finds each by id under the root and throws, naming the first id it cannot find.
 * contentCoordinator needs no lookup, because it is the root itself.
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
import com.global.user.R;
import com.google.android.material.textfield.TextInputLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binding for change_password, in the form ViewBinding generates: a CoordinatorLayout root (toolbar
 * above the three password fields) and the loading overlay.
 */
public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputLayout confirmNewPasswordLayout;

  /**
   * The same view that getRoot returns, typed as a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  /**
   * A nested binding rather than a view: the included layout's root is found by id and passed to
   * LoadingProgressBarBinding.bind.
   */
  @NonNull
  public final LoadingProgressBarBinding loadingProgressBar;

  @NonNull
  public final EditText newPasswordInput;

  @NonNull
  public final TextInputLayout newPasswordLayout;

  @NonNull
  public final EditText oldPasswordInput;

  @NonNull
  public final TextInputLayout oldPasswordLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private; only bind creates instances, once every lookup has succeeded.
   */
  private ChangePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputLayout confirmNewPasswordLayout,
      @NonNull CoordinatorLayout contentCoordinator,
      @NonNull LoadingProgressBarBinding loadingProgressBar,
      @NonNull EditText newPasswordInput,
      @NonNull TextInputLayout newPasswordLayout,
      @NonNull EditText oldPasswordInput,
      @NonNull TextInputLayout oldPasswordLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmNewPasswordLayout = confirmNewPasswordLayout;
    this.contentCoordinator = contentCoordinator;
    this.loadingProgressBar = loadingProgressBar;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordLayout = newPasswordLayout;
    this.oldPasswordInput = oldPasswordInput;
    this.oldPasswordLayout = oldPasswordLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true needs a non-null parent,
    // because the root is added to it by hand.
    View root = inflater.inflate(R.layout.change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // break leaves this block with id holding the id that was not found, so the code below names
    // it in the exception instead of returning.
    missingId: {
      id = R.id.confirm_new_password_layout;
      TextInputLayout confirmNewPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPasswordLayout == null) {
        break missingId;
      }

      // The root is taken as contentCoordinator without any lookup, so it can never be the absent
      // view. A root of another type fails this cast before the remaining lookups run.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.loading_progress_bar;
      // Found as a plain View, since only its binding is kept. An absent id still falls through to
      // the throw.
      View loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }
      // The included layout is wrapped only after its root is found, so an absent include is
      // reported by this class under loading_progress_bar.
      LoadingProgressBarBinding binding_loadingProgressBar = LoadingProgressBarBinding.bind(loadingProgressBar);

      id = R.id.new_password_input;
      EditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.new_password_layout;
      TextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.old_password_input;
      EditText oldPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordInput == null) {
        break missingId;
      }

      id = R.id.old_password_layout;
      TextInputLayout oldPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only once all seven id lookups succeed.
      return new ChangePasswordBinding((CoordinatorLayout) rootView, confirmNewPasswordLayout, contentCoordinator, binding_loadingProgressBar, newPasswordInput, newPasswordLayout, oldPasswordInput, oldPasswordLayout, toolbar);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
