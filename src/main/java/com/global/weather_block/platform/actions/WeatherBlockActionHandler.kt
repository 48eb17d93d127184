/*
 * Handles the weather block's user actions lazily: nothing runs until the returned Completable is
 * subscribed, and then only a ForecastSwiped reaches analytics.
 */
package com.global.weather_block.platform.actions

import com.global.action.ActionHandler
import com.global.action.UserAction
import com.global.weather_block.domain.WeatherAnalytics
import io.reactivex.rxjava3.core.Completable

/**
 * Reports the weather block's forecast swipes to analytics; other actions do nothing.
 */
class WeatherBlockActionHandler(private val weatherAnalytics: WeatherAnalytics) : ActionHandler {

    /**
     * fromAction defers the work to subscription, and an exception from the analytics call ends
     * the Completable with an error instead of being thrown from handle.
     */
    override fun handle(userAction: UserAction): Completable = Completable.fromAction {
        if (userAction is WeatherBlockActions.ForecastSwiped) {
            // forecastIndex becomes the item index and totalBlocks the item count within the
            // block, while indexOnPage and totalVisibleBlocks give the block's place among the
            // page's blocks.
            weatherAnalytics.weatherForecastSwipe(
                blockId = userAction.blockId,
                blockTitle = userAction.blockName,
                itemIndexInBlock = userAction.forecastIndex,
                totalItemsInBlock = userAction.totalBlocks,
                blockIndex = userAction.indexOnPage,
                href = userAction.primaryReferrer.screenUniversalLink,
                totalBlocks = userAction.totalVisibleBlocks
            )
        }
    }
}
