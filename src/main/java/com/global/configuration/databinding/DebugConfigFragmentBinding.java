/*
 * Holds the views of the debug settings layout. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up eleven required buttons by id, in a fixed order, and builds the
 * holder only when every one is found. The first button that is missing stops the lookups, and
 * bind throws a NullPointerException naming that view's resource.
 */
package com.global.configuration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.configuration.R;

/**
 * Binding for debug_config_fragment: a LinearLayout root with one button per debug setting.
 */
public final class DebugConfigFragmentBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button adsToggleButton;

  @NonNull
  public final Button mockAdsToggleButton;

  @NonNull
  public final Button displayAnalyticsButton;

  @NonNull
  public final Button notificationQrButton;

  @NonNull
  public final Button featureFlagsButton;

  @NonNull
  public final Button bffEndpointButton;

  @NonNull
  public final Button bffCarEndpointButton;

  @NonNull
  public final Button gigyaExpirationButton;

  @NonNull
  public final Button brazeLoggingButton;

  @NonNull
  public final Button throwExceptionButton;

  @NonNull
  public final Button pushOptInButton;

  /**
   * Private: instances are made only by bind, after every lookup has returned a non-null button.
   */
  private DebugConfigFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button adsToggleButton,
      @NonNull Button mockAdsToggleButton,
      @NonNull Button displayAnalyticsButton,
      @NonNull Button notificationQrButton,
      @NonNull Button featureFlagsButton,
      @NonNull Button bffEndpointButton,
      @NonNull Button bffCarEndpointButton,
      @NonNull Button gigyaExpirationButton,
      @NonNull Button brazeLoggingButton,
      @NonNull Button throwExceptionButton,
      @NonNull Button pushOptInButton) {
    this.rootView = rootView;
    this.adsToggleButton = adsToggleButton;
    this.mockAdsToggleButton = mockAdsToggleButton;
    this.displayAnalyticsButton = displayAnalyticsButton;
    this.notificationQrButton = notificationQrButton;
    this.featureFlagsButton = featureFlagsButton;
    this.bffEndpointButton = bffEndpointButton;
    this.bffCarEndpointButton = bffCarEndpointButton;
    this.gigyaExpirationButton = gigyaExpirationButton;
    this.brazeLoggingButton = brazeLoggingButton;
    this.throwExceptionButton = throwExceptionButton;
    this.pushOptInButton = pushOptInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand afterwards, so that
    // inflate returns the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.debug_config_fragment, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugConfigFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    // Labelled block: a null lookup breaks out to the throw below it, and a run in which every
    // lookup succeeds returns from inside the block.
    missingId: {
      id = R.id.ads_toggle_button;
      // findChildViewById searches the children of rootView for the id; the first id with no match
      // decides the error message.
      Button adsToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (adsToggleButton == null) {
        break missingId;
      }

      id = R.id.mock_ads_toggle_button;
      Button mockAdsToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (mockAdsToggleButton == null) {
        break missingId;
      }

      id = R.id.display_analytics_button;
      Button displayAnalyticsButton = ViewBindings.findChildViewById(rootView, id);
      if (displayAnalyticsButton == null) {
        break missingId;
      }

      id = R.id.notification_qr_button;
      Button notificationQrButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationQrButton == null) {
        break missingId;
      }

      id = R.id.feature_flags_button;
      Button featureFlagsButton = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagsButton == null) {
        break missingId;
      }

      id = R.id.bff_endpoint_button;
      Button bffEndpointButton = ViewBindings.findChildViewById(rootView, id);
      if (bffEndpointButton == null) {
        break missingId;
      }

      id = R.id.bff_car_endpoint_button;
      Button bffCarEndpointButton = ViewBindings.findChildViewById(rootView, id);
      if (bffCarEndpointButton == null) {
        break missingId;
      }

      id = R.id.gigya_expiration_button;
      Button gigyaExpirationButton = ViewBindings.findChildViewById(rootView, id);
      if (gigyaExpirationButton == null) {
        break missingId;
      }

      id = R.id.braze_logging_button;
      Button brazeLoggingButton = ViewBindings.findChildViewById(rootView, id);
      if (brazeLoggingButton == null) {
        break missingId;
      }

      id = R.id.throw_exception_button;
      Button throwExceptionButton = ViewBindings.findChildViewById(rootView, id);
      if (throwExceptionButton == null) {
        break missingId;
      }

      id = R.id.push_opt_in_button;
      Button pushOptInButton = ViewBindings.findChildViewById(rootView, id);
      if (pushOptInButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DebugConfigFragmentBinding((LinearLayout) rootView, adsToggleButton, mockAdsToggleButton, displayAnalyticsButton, notificationQrButton, featureFlagsButton, bffEndpointButton, bffCarEndpointButton, gigyaExpirationButton, brazeLoggingButton, throwExceptionButton, pushOptInButton);
    }
    // getResourceName gives the full resource name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
