/*
 * Shows the brand-specific settings header: push notification and HD audio switches, a
 * change-location row and a title that include the brand title. Presenter-facing setters update
 * the widgets, while bind wires user input back to the listener given at construction. The adapter
 * forwards its IBrandSpecificSettingsView calls to this holder once it exists.
 */
package com.global.settings.brand.views.adapter

import android.view.View
import com.global.core.permissions.hasNotificationsPermission
import com.global.guacamole.brand.BrandData
import com.global.settings.R
import com.global.settings.brand.WebPageAsset
import com.global.settings.brand.views.BrandSettingsViewListener
import com.global.settings.brand.views.IBrandSpecificSettingsView
import com.global.settings.databinding.BrandSpecificSettingsBinding

internal class BrandSpecificSettingsViewHolder(
    private val binding: BrandSpecificSettingsBinding,
    listener: BrandSettingsViewListener?
) :  IBrandSpecificSettingsView,
    BrandSettingsAdapter.ViewHolder(binding, listener) {

    private val mResources = itemView.resources

    override fun setPushNotificationSetting(enabled: Boolean) {
        binding.pushNotificationsSwitch.isChecked = enabled
    }

    override fun setHdAudioOptionVisibility(shouldShow: Boolean) {
        binding.hdAudioSwitchLayout.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun setHdAudioEnabled(enabled: Boolean) {
        binding.hdAudioSwitch.isChecked = enabled
    }

    override fun setChangeLocationOptionVisibility(visible: Boolean, brand: BrandData) {
        // With visible true the row text is the change_station string formatted with brand.title;
        // otherwise the row is hidden and its text left as is.
        if (visible) {
            binding.settingsItemBrand.stationName.text =
                mResources.getString(R.string.change_station, brand.title)
            binding.settingsItemBrand.root.visibility = View.VISIBLE
        } else {
            binding.settingsItemBrand.root.visibility = View.GONE
        }
    }

    override fun setSettingsTitle(brand: BrandData) {
        binding.settingsTitle.text =
            mResources.getString(R.string.station_settings_name, brand.title)
    }

    override fun bind(item: WebPageAsset) {
        super.bind(item)
        binding.apply {
            pushNotificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (root.context.hasNotificationsPermission()) {
                    listener?.onPushNotificationSettingChanged(isChecked)
                } else {
                    listener?.requestNotificationsPermission()
                }
            }

            hdAudioSwitchLayout.setOnClickListener {
                // Requests the opposite of the switch's current checked state; this listener does
                // not change the switch itself.
                listener?.onHdSettingChangeRequested(!hdAudioSwitch.isChecked)
            }

            settingsItemBrand.root.setOnClickListener {
                listener?.onChangeLocationClicked()
            }
        }
    }

    /**
     * Left empty; permission requests go through the listener from the push switch handler.
     */
    override fun requestNotificationsPermission() {}
}
