/*
 * Stores two debug switches as booleans: whether ads are shown and whether mock ads are used. Each
 * call fetches the DataStore from the global Koin container, so Koin must be started before any
 * method here runs.
 */
package com.global.configuration.ui

import com.global.guacamole.storage.DataStore
import org.koin.java.KoinJavaComponent

object AdsConfigurationHelper {

    private const val ADS_DISPLAYED_FEATURE = "ADS_DISPLAYED_FEATURE"

    private const val MOCK_AD_FEATURE = "MOCK_AD_FEATURE"

    /**
     * Reads with the same default as isAdsEnabled, so on a fresh store the first toggle writes
     * false.
     */
    fun toggleAdsFeature() {
        val dataStore = KoinJavaComponent.getKoin().get<Lazy<DataStore>>()
        val displayAds = dataStore.value.get(ADS_DISPLAYED_FEATURE, true)
        dataStore.value.put(ADS_DISPLAYED_FEATURE, !displayAds)
    }

    fun isAdsEnabled(): Boolean {
        return KoinJavaComponent.getKoin().get<Lazy<DataStore>>().value.get(ADS_DISPLAYED_FEATURE, true)
    }

    fun toggleMockAdFeature() {
        val dataStore = KoinJavaComponent.getKoin().get<Lazy<DataStore>>()
        val mockAds = dataStore.value.get(MOCK_AD_FEATURE, false)
        dataStore.value.put(MOCK_AD_FEATURE, !mockAds)
    }

    fun isMockAdEnabled(): Boolean {
        return KoinJavaComponent.getKoin().get<Lazy<DataStore>>().value.get(MOCK_AD_FEATURE, false)
    }
}
