/*
 * Binds the sign-in gate screen: a close button, a header container and a content container under
 * a ConstraintLayout root. The inflate methods build the screen and pass its root to bind. bind
 * looks up three children by id and takes the coordinator directly from the root, then returns one
 * immutable holder. A missing child ends binding with an exception naming that child's id.
 */
package com.global.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.user.R;
import com.google.android.material.button.MaterialButton;

public final class SigninGateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final ConstraintLayout contentCoordinator;

  @NonNull
  public final FrameLayout signinGateContent;

  @NonNull
  public final FrameLayout signinHeader;

  private SigninGateBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton closeBtn,
      @NonNull ConstraintLayout contentCoordinator, @NonNull FrameLayout signinGateContent,
      @NonNull FrameLayout signinHeader) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentCoordinator = contentCoordinator;
    this.signinGateContent = signinGateContent;
    this.signinHeader = signinHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninGateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the screen's own root; parent only informs layout
    // params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.signin_gate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninGateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // For example, if signin_header is missing, close_btn and signin_gate_content are found first,
    // id ends as R.id.signin_header, and the message names it.
    missingId: {
      id = R.id.close_btn;
      MaterialButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // The coordinator is the root view itself, so it is cast rather than searched for and id is
      // left unchanged; a later failure always names signin_gate_content or signin_header.
      ConstraintLayout contentCoordinator = (ConstraintLayout) rootView;

      id = R.id.signin_gate_content;
      FrameLayout signinGateContent = ViewBindings.findChildViewById(rootView, id);
      if (signinGateContent == null) {
        break missingId;
      }

      id = R.id.signin_header;
      FrameLayout signinHeader = ViewBindings.findChildViewById(rootView, id);
      if (signinHeader == null) {
        break missingId;
      }

      // The root appears twice, as the root and as contentCoordinator, so getRoot and that field
      // return the same object.
      return new SigninGateBinding((ConstraintLayout) rootView, closeBtn, contentCoordinator,
          signinGateContent, signinHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
