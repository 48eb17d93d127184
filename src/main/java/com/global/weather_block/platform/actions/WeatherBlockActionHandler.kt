package com.global.weather_block.platform.actions

import com.global.action.ActionHandler
import com.global.action.UserAction
import com.global.weather_block.domain.WeatherAnalytics
import io.reactivex.rxjava3.core.Completable

/**
 * Reports the weather block's forecast swipes to analytics; other actions do nothing.
 */
class WeatherBlockActionHandler(private val weatherAnalytics: WeatherAnalytics) : ActionHandler {

    override fun handle(userAction: UserAction): Completable = Completable.fromAction {
        if (userAction is WeatherBlockActions.ForecastSwiped) {
            weatherAnalytics.weatherForecastSwipe(
                blockId = userAction.body,
                blockTitle = userAction.title,
                itemIndexInBlock = userAction.svenSource,
                totalItemsInBlock = userAction.totalItems,
                blockIndex = userAction.position,
                href = userAction.primaryReferrer.screenUniversalLink,
                totalBlocks = userAction.totalVisibleBlocks
            )
        }
    }
}
