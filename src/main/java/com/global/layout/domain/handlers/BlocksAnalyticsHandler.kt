/*
 * Combines the page's primary referrer with the tapped item's place, both taken from
 * ReferrerState, and sends them to the layout analytics with the application name.
 */
package com.global.layout.domain.handlers

import com.global.core.AppInfoProvider
import com.global.core.analytics.data.ReferrerParameters
import com.global.guacamole.brand.BrandDescription
import com.global.layout.LayoutsAnalytics
import com.global.layout.domain.ReferrerState
import com.global.layout.views.page.item.ItemClickAction
import com.global.navigation.MainSection

/**
 * Reports a tap on an item of a page's block, with where it happened and the app's brand.
 */
class BlocksAnalyticsHandler(
    private val layoutsAnalytics: LayoutsAnalytics,
    private val appInfoProvider: AppInfoProvider
) {
    operator fun invoke(
        itemClickAction: ItemClickAction,
        referrerState: ReferrerState,
        section: MainSection,
        brandDescription: BrandDescription?
    ) {
        // setBlocksMetadata must already have run for the current page. Otherwise the block index
        // and item count are sent as null and the block count as 0.
        layoutsAnalytics.blockClickAction(
            ReferrerParameters(referrerState.primaryReferrer, referrerState.secondaryReferrer(itemClickAction)),
            appInfoProvider.applicationName
        )
    }
}
