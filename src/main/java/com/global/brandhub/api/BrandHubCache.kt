package com.global.brandhub.api

/**
 * Keeps the brand configs fetched for each station for the life of the app.
 */
class BrandHubCache {

    private val brandConfigs = mutableMapOf<Int, BrandConfig>()

    @Synchronized
    fun getBrandConfigForStation(stationId: Int): BrandConfig? = brandConfigs[stationId]

    @Synchronized
    fun putBrandConfigForStation(stationId: Int, brandConfig: BrandConfig) {
        brandConfigs[stationId] = brandConfig
    }
}
