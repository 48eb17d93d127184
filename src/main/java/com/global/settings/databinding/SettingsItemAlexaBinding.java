/*
 * Holds typed references to the settings_item_alexa row: the account label, its surrounding layout
 * and the linked-status text. The one-argument inflate passes no parent, so the row is built
 * detached and the caller adds it wherever it is needed. bind checks the three children in the
 * order they are declared.
 */
package com.global.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.global.settings.R;

/**
 * Binding for settings_item_alexa, in the form ViewBinding generates: the Alexa row, hidden until Alexa is offered.
 */
public final class SettingsItemAlexaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alexaAccount;

  @NonNull
  public final LinearLayout alexaLayout;

  @NonNull
  public final TextView alexaLinkedStatus;

  private SettingsItemAlexaBinding(@NonNull FrameLayout rootView,
      @NonNull TextView alexaAccount,
      @NonNull LinearLayout alexaLayout,
      @NonNull TextView alexaLinkedStatus) {
    this.rootView = rootView;
    this.alexaAccount = alexaAccount;
    this.alexaLayout = alexaLayout;
    this.alexaLinkedStatus = alexaLinkedStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemAlexaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not apply the root's layout_ attributes, so the
    // container the caller adds the row to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_item_alexa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is absent.
   */
  @NonNull
  public static SettingsItemAlexaBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so a break leaves it naming the first absent child,
    // for example alexa_layout when both it and alexa_linked_status are missing.
    int id;
    missingId: {

      id = R.id.alexa_account;
      TextView alexaAccount = ViewBindings.findChildViewById(rootView, id);
      if (alexaAccount == null) {
        break missingId;
      }


      id = R.id.alexa_layout;
      LinearLayout alexaLayout = ViewBindings.findChildViewById(rootView, id);
      if (alexaLayout == null) {
        break missingId;
      }


      id = R.id.alexa_linked_status;
      TextView alexaLinkedStatus = ViewBindings.findChildViewById(rootView, id);
      if (alexaLinkedStatus == null) {
        break missingId;
      }


      // Reached only after all three lookups succeed; the cast requires the layout's root to be a
      // FrameLayout.
      return new SettingsItemAlexaBinding((FrameLayout) rootView, alexaAccount, alexaLayout, alexaLinkedStatus);
    }
    // getResourceName expands the stored id into its full package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
