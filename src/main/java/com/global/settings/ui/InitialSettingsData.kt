/*
 * Bundles the station brand list and Alexa status into one value.
 */
package com.global.settings.ui

import com.global.guacamole.brand.BrandData

data class InitialSettingsData(val stationItems: List<BrandData>, val alexaStatus: AlexaStatus)
