/*
 * Keeps an Alexa on/off flag under one key in the Koin-provided DataStore. The flag reads as
 * enabled until it is toggled, and each toggle writes the inverse of the current value.
 */
package com.global.configuration.ui

import com.global.guacamole.storage.DataStore
import org.koin.java.KoinJavaComponent

object AlexaConfigurationHelper {

    fun toggleAlexa() {
        val lazyDataStore = KoinJavaComponent.getKoin().get<Lazy<DataStore>>()
        val alexaEnabled = lazyDataStore.value.get("ALEXA_FEATURE_KEY", true)
        lazyDataStore.value.put("ALEXA_FEATURE_KEY", !alexaEnabled)
    }

    fun isEnabled(): Boolean {
        return KoinJavaComponent.getKoin().get<Lazy<DataStore>>().value.get("ALEXA_FEATURE_KEY", true)
    }
}
