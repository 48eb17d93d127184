/*
 * Holds typed references to the thirteen children of settings_item_general: ten text rows, one
 * metered-download switch and two dividers bound as included layouts. inflate builds the layout
 * and either leaves it detached or adds it to the given parent. bind checks every child before a
 * binding is created, so a returned binding never has a null field.
 */
package com.global.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.global.core.databinding.LineDividerBinding;
import com.global.settings.R;

/**
 * Binding for settings_item_general, in the form ViewBinding generates: a LinearLayout of the general settings rows.
 */
public final class SettingsItemGeneralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catchupAutodownloads;

  @NonNull
  public final TextView cookiePolicy;

  /**
   * The only switch in this layout; every other row is a TextView or a divider binding.
   */
  @NonNull
  public final SwitchCompat downloadOverMeteredNetwork;

  @NonNull
  public final TextView manageAudience;

  /**
   * A divider is an included layout, so it is exposed as its own binding rather than a plain View.
   */
  @NonNull
  public final LineDividerBinding manageAudienceDivider;

  @NonNull
  public final TextView playbackAutoplay;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView provideFeedback;

  @NonNull
  public final TextView sleepTimer;

  @NonNull
  public final TextView termsConditions;

  @NonNull
  public final TextView thirdParty;

  @NonNull
  public final TextView userConsent;

  @NonNull
  public final LineDividerBinding userConsentDivider;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private SettingsItemGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull TextView catchupAutodownloads,
      @NonNull TextView cookiePolicy,
      @NonNull SwitchCompat downloadOverMeteredNetwork,
      @NonNull TextView manageAudience,
      @NonNull LineDividerBinding manageAudienceDivider,
      @NonNull TextView playbackAutoplay,
      @NonNull TextView privacyPolicy,
      @NonNull TextView provideFeedback,
      @NonNull TextView sleepTimer,
      @NonNull TextView termsConditions,
      @NonNull TextView thirdParty,
      @NonNull TextView userConsent,
      @NonNull LineDividerBinding userConsentDivider) {
    this.rootView = rootView;
    this.catchupAutodownloads = catchupAutodownloads;
    this.cookiePolicy = cookiePolicy;
    this.downloadOverMeteredNetwork = downloadOverMeteredNetwork;
    this.manageAudience = manageAudience;
    this.manageAudienceDivider = manageAudienceDivider;
    this.playbackAutoplay = playbackAutoplay;
    this.privacyPolicy = privacyPolicy;
    this.provideFeedback = provideFeedback;
    this.sleepTimer = sleepTimer;
    this.termsConditions = termsConditions;
    this.thirdParty = thirdParty;
    this.userConsent = userConsent;
    this.userConsentDivider = userConsentDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees this layout's own root; the parent is joined afterwards,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_item_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is absent.
   */
  @NonNull
  public static SettingsItemGeneralBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Lookups run in field-name order, not screen order. If both sleep_timer and third_party were
    // absent, checking would stop at sleep_timer and only that one would be named.
    missingId: {

      id = R.id.catchup_autodownloads;
      TextView catchupAutodownloads = ViewBindings.findChildViewById(rootView, id);
      if (catchupAutodownloads == null) {
        break missingId;
      }


      id = R.id.cookie_policy;
      TextView cookiePolicy = ViewBindings.findChildViewById(rootView, id);
      if (cookiePolicy == null) {
        break missingId;
      }


      id = R.id.download_over_metered_network;
      SwitchCompat downloadOverMeteredNetwork = ViewBindings.findChildViewById(rootView, id);
      if (downloadOverMeteredNetwork == null) {
        break missingId;
      }


      id = R.id.manage_audience;
      TextView manageAudience = ViewBindings.findChildViewById(rootView, id);
      if (manageAudience == null) {
        break missingId;
      }


      id = R.id.manage_audience_divider;
      // Found as a plain View because it is an included layout; LineDividerBinding.bind then wraps
      // it.
      View manageAudienceDividerRoot = ViewBindings.findChildViewById(rootView, id);
      if (manageAudienceDividerRoot == null) {
        break missingId;
      }
      // Bound only after the null check, so the divider binding is always built from a view that
      // exists.
      LineDividerBinding manageAudienceDivider = LineDividerBinding.bind(manageAudienceDividerRoot);


      id = R.id.playback_autoplay;
      TextView playbackAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (playbackAutoplay == null) {
        break missingId;
      }


      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }


      id = R.id.provide_feedback;
      TextView provideFeedback = ViewBindings.findChildViewById(rootView, id);
      if (provideFeedback == null) {
        break missingId;
      }


      id = R.id.sleep_timer;
      TextView sleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimer == null) {
        break missingId;
      }


      id = R.id.terms_conditions;
      TextView termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }


      id = R.id.third_party;
      TextView thirdParty = ViewBindings.findChildViewById(rootView, id);
      if (thirdParty == null) {
        break missingId;
      }


      id = R.id.user_consent;
      TextView userConsent = ViewBindings.findChildViewById(rootView, id);
      if (userConsent == null) {
        break missingId;
      }


      id = R.id.user_consent_divider;
      // The second divider is found and wrapped the same way as manage_audience_divider.
      View userConsentDividerRoot = ViewBindings.findChildViewById(rootView, id);
      if (userConsentDividerRoot == null) {
        break missingId;
      }
      LineDividerBinding userConsentDivider = LineDividerBinding.bind(userConsentDividerRoot);


      // Reached only after all thirteen lookups succeed; the cast requires the layout's root to be
      // a LinearLayout.
      return new SettingsItemGeneralBinding((LinearLayout) rootView, catchupAutodownloads, cookiePolicy, downloadOverMeteredNetwork, manageAudience, manageAudienceDivider, playbackAutoplay, privacyPolicy, provideFeedback, sleepTimer, termsConditions, thirdParty, userConsent, userConsentDivider);
    }
    // Expands the last id tried into its full package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
