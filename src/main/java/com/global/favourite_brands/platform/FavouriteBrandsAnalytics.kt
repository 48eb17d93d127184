/*
 * Reports a saved favourite stations choice to the analytics logger as a single event.
 */
package com.global.favourite_brands.platform

import com.global.core.analytics.AnalyticsLogger
import com.global.favourite_brands.domain.AvailableBrand

interface FavouriteBrandsAnalytics {
    fun logFavouriteBrandsSaved(brands: List<AvailableBrand>)
}

class FavouriteBrandsAnalyticsImpl(private val analyticsLogger: AnalyticsLogger) : FavouriteBrandsAnalytics {
    override fun logFavouriteBrandsSaved(brands: List<AvailableBrand>) {
        // Ids are joined in list order. Example: brands with ids a and b are logged with brands
        // set to "a,b".
        analyticsLogger.logEvent("favourite_brands_saved", "brands" to brands.joinToString(",") { it.id })
    }
}
