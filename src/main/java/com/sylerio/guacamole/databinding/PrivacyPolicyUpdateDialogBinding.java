/*
 * Binds the privacy policy update dialog layout, whose LinearLayout root holds three text views:
 * dismiss, privacyPolicy and privacyPolicyDescription. inflate builds the tree from
 * R.layout.privacy_policy_update_dialog and passes it to bind. bind resolves the three views by id
 * in that order and throws NullPointerException with the resource name of the first one missing,
 * so a returned binding never has a null field.
 */
package com.sylerio.guacamole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerio.guacamole.R;

public final class PrivacyPolicyUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView privacyPolicyDescription;

  private PrivacyPolicyUpdateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dismiss, @NonNull TextView privacyPolicy,
      @NonNull TextView privacyPolicyDescription) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicyDescription = privacyPolicyDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; attachment happens through addView only when requested,
    // so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.privacy_policy_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyUpdateDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id of the view
    // that was not found.
    missingId: {
      id = R.id.dismiss;
      TextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.privacy_policy_description;
      TextView privacyPolicyDescription = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyDescription == null) {
        break missingId;
      }

      // The root is cast here, not looked up; a root that is not a LinearLayout throws
      // ClassCastException at this point, after all three children have been found.
      return new PrivacyPolicyUpdateDialogBinding((LinearLayout) rootView, dismiss, privacyPolicy,
          privacyPolicyDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
