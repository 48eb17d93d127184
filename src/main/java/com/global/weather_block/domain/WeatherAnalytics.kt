/*
 * Defines weather-block analytics as an interface that adds one forecast-swipe event to
 * AnalyticsLogger, plus shared event and property name constants. Impl forwards every other
 * AnalyticsLogger call to a wrapped logger and sends the swipe as a home_hub_click event with
 * name–value pairs.
 */
package com.global.weather_block.domain

import com.global.core.analytics.AnalyticsLogger

interface WeatherAnalytics : AnalyticsLogger {

    fun weatherForecastSwipe(
        blockId: String,
        blockTitle: String,
        itemIndexInBlock: Int,
        totalItemsInBlock: Int,
        blockIndex: Int,
        href: String?,
        totalBlocks: Int?
    )

    companion object {
        // Event name
        const val HOME_HUB_CLICK_EVENT = "home_hub_click"

        // Common properties
        const val HREF_PROPERTY = "href"
        const val PRODUCT_BRAND_PROPERTY = "product_brand"
        const val PRODUCT_BRAND_PROPERTY_VALUE = "Global Player"
        const val PRIMARY_REFERRER_PROPERTY = "primary_referrer"

        // Block properties
        const val BLOCK_ID_PROPERTY = "block_id"
        // Every swipe event reports block_type as this fixed Weather value.
        const val BLOCK_TYPE_PROPERTY = "block_type"
        const val BLOCK_TYPE_VALUE = "Weather"
        const val BLOCK_TITLE_PROPERTY = "block_title"
        const val ITEM_INDEX_IN_BLOCK_PROPERTY = "item_index_in_block"
        const val TOTAL_ITEMS_IN_BLOCK_PROPERTY = "total_items_in_block"
        const val BLOCK_INDEX_PROPERTY = "block_index"
        const val TOTAL_BLOCKS_PROPERTY = "total_blocks"
    }

    /**
     * The by-delegation forwards each inherited AnalyticsLogger member to the wrapped logger, so
     * weatherForecastSwipe is the only method with its own logic here.
     */
    class Impl(
        private val analyticsLogger: AnalyticsLogger
    ) : WeatherAnalytics, AnalyticsLogger by analyticsLogger {

        override fun weatherForecastSwipe(
            blockId: String,
            blockTitle: String,
            itemIndexInBlock: Int,
            totalItemsInBlock: Int,
            blockIndex: Int,
            href: String?,
            totalBlocks: Int?
        ) {
            // A null href or totalBlocks turns into a null pair, which listOfNotNull drops before
            // the pairs are spread as varargs. When href is present, it fills both href and
            // primary_referrer. For example, a null href with totalBlocks 5 sends eight
            // properties, the last being total_blocks=5.
            analyticsLogger.logEvent(
                HOME_HUB_CLICK_EVENT,
                *listOfNotNull(
                    href?.let { HREF_PROPERTY to it },
                    PRODUCT_BRAND_PROPERTY to PRODUCT_BRAND_PROPERTY_VALUE,
                    href?.let { PRIMARY_REFERRER_PROPERTY to it },
                    BLOCK_ID_PROPERTY to blockId,
                    BLOCK_TYPE_PROPERTY to BLOCK_TYPE_VALUE,
                    BLOCK_TITLE_PROPERTY to blockTitle,
                    ITEM_INDEX_IN_BLOCK_PROPERTY to itemIndexInBlock,
                    TOTAL_ITEMS_IN_BLOCK_PROPERTY to totalItemsInBlock,
                    BLOCK_INDEX_PROPERTY to blockIndex,
                    totalBlocks?.let { TOTAL_BLOCKS_PROPERTY to it },
                ).toTypedArray()

            )
        }
    }
}
