/*
 * Holds typed references to the views of brand_specific_settings so the station settings screen
 * can reach them without lookups. bind finds each required child by id and wraps the nested brand
 * row in its own binding. inflate builds the layout and then binds it, and both fail with an
 * exception when a required view is absent.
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
import com.global.settings.R;

/**
 * Binding for brand_specific_settings, in the form ViewBinding generates: the station's own
 * settings (title, push notifications, HD audio, change of regional station).
 */
public final class BrandSpecificSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final SwitchCompat pushNotificationsSwitch;

  @NonNull
  public final LinearLayout hdAudioSwitchLayout;

  @NonNull
  public final SwitchCompat hdAudioSwitch;

  @NonNull
  public final SettingsItemBrandBinding settingsItemBrand;

  private BrandSpecificSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingsTitle, @NonNull SwitchCompat pushNotificationsSwitch,
      @NonNull LinearLayout hdAudioSwitchLayout, @NonNull SwitchCompat hdAudioSwitch,
      @NonNull SettingsItemBrandBinding settingsItemBrand) {
    this.rootView = rootView;
    this.settingsTitle = settingsTitle;
    this.pushNotificationsSwitch = pushNotificationsSwitch;
    this.hdAudioSwitchLayout = hdAudioSwitchLayout;
    this.hdAudioSwitch = hdAudioSwitch;
    this.settingsItemBrand = settingsItemBrand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandSpecificSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the layout's own root; attaching is then
    // done by hand only when asked.
    View root = inflater.inflate(R.layout.brand_specific_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandSpecificSettingsBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was missing.
    int id;
    // An absent view breaks out of this labeled block to the throw below; reaching the return
    // means all five lookups succeeded.
    missingId: {
      id = R.id.settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = R.id.push_notifications_switch;
      SwitchCompat pushNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.hd_audio_switch_layout;
      LinearLayout hdAudioSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (hdAudioSwitchLayout == null) {
        break missingId;
      }

      id = R.id.hd_audio_switch;
      SwitchCompat hdAudioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hdAudioSwitch == null) {
        break missingId;
      }

      id = R.id.settings_item_brand;
      // Found as a plain View because it is an included layout; SettingsItemBrandBinding.bind then
      // checks its image and station name and throws if either is absent.
      View settingsItemBrand = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemBrand == null) {
        break missingId;
      }
      SettingsItemBrandBinding binding_settingsItemBrand = SettingsItemBrandBinding.bind(settingsItemBrand);

      // The cast requires the layout's root to be a LinearLayout.
      return new BrandSpecificSettingsBinding((LinearLayout) rootView, settingsTitle,
          pushNotificationsSwitch, hdAudioSwitchLayout, hdAudioSwitch, binding_settingsItemBrand);
    }
    // Turns the last id tried into its full resource name, in package:id/name form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
