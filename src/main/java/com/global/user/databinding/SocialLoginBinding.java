/*
 * Binds the social sign-in block: three sign-in buttons and an "or" text view under a
 * ConstraintLayout root. The inflate methods create the block and pass its root to bind. bind
 * finds the four children by id in a fixed order and wraps them with the root in an immutable
 * holder. If any child is absent, bind throws with that child's resource name instead of returning
 * a binding.
 */
package com.global.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.user.R;
import com.google.android.material.button.MaterialButton;

public final class SocialLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton appleSignin;

  @NonNull
  public final MaterialButton facebookSignin;

  @NonNull
  public final TextView orText;

  @NonNull
  public final MaterialButton twitterSignin;

  private SocialLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton appleSignin, @NonNull MaterialButton facebookSignin,
      @NonNull TextView orText, @NonNull MaterialButton twitterSignin) {
    this.rootView = rootView;
    this.appleSignin = appleSignin;
    this.facebookSignin = facebookSignin;
    this.orText = orText;
    this.twitterSignin = twitterSignin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the block's own root, and parent only supplies
    // layout params; attaching is done afterwards, so bind still receives that root.
    View root = inflater.inflate(R.layout.social_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // For example, if or_text is missing, apple_signin and facebook_signin are found, id becomes
    // R.id.or_text, and the exception names or_text, so twitter_signin is never looked up.
    missingId: {
      id = R.id.apple_signin;
      MaterialButton appleSignin = ViewBindings.findChildViewById(rootView, id);
      if (appleSignin == null) {
        break missingId;
      }

      id = R.id.facebook_signin;
      MaterialButton facebookSignin = ViewBindings.findChildViewById(rootView, id);
      if (facebookSignin == null) {
        break missingId;
      }

      id = R.id.or_text;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.twitter_signin;
      MaterialButton twitterSignin = ViewBindings.findChildViewById(rootView, id);
      if (twitterSignin == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of another type throws ClassCastException at
      // this cast.
      return new SocialLoginBinding((ConstraintLayout) rootView, appleSignin, facebookSignin, orText,
          twitterSignin);
    }
    // Reached only through a break, with id holding the missing child's id, which is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
