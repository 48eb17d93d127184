/*
 * Renders a RedesignedWeatherBlock with the redesigned weather UI. The mapper turns the block into
 * WeatherBlockParams for RedesignedWeatherBlockContent, which picks the layout. Clicks from the UI
 * come back as WeatherClickAction values. They are turned into UserActions on the shared
 * PublishSubject, which carry the block's identity and position on the page.
 */
package com.global.weather_block.redesigned_ui

import androidx.compose.runtime.Composable
import com.global.action.UserAction
import com.global.layout.ui.block.RedesignedBlockRenderer
import com.global.weather_block.domain.RedesignedWeatherBlock
import com.global.weather_block.domain.ui.WeatherClickAction
import com.global.weather_block.platform.actions.WeatherBlockActions
import com.global.weather_block.redesigned_ui.view.mapper.RedesignedWeatherLayoutMapper
import io.reactivex.rxjava3.subjects.PublishSubject

internal class RedesignedWeatherBlockRenderer(
    private val mapper: RedesignedWeatherLayoutMapper
) : RedesignedBlockRenderer<RedesignedWeatherBlock> {

    @Composable
    override fun Render(block: RedesignedWeatherBlock, itemClicks: PublishSubject<UserAction>) {
        // The mapping is not remembered, so it runs again on every recomposition of Render.
        RedesignedWeatherBlockContent(mapper.mapToWeatherBlockParams(block)) { action ->
            mapWeatherAction(block, action, itemClicks)
        }
    }

    /**
     * Only the two forecast swipes emit an event. Every other WeatherClickAction is ignored, so
     * nothing reaches itemClicks for them.
     */
    private fun mapWeatherAction(
        block: RedesignedWeatherBlock,
        action: WeatherClickAction,
        itemClicks: PublishSubject<UserAction>
    ) {
        when (action) {
            WeatherClickAction.HourlyForecastSwiped -> {
                // onNext sends the event to subscribers at once, on the thread where the swipe
                // callback runs.
                itemClicks.onNext(
                    WeatherBlockActions.ForecastSwiped(
                        blockId = block.identifier,
                        blockName = block.title,
                        forecastIndex = HOURLY_FORECAST_ITEM_INDEX,
                        totalBlocks = block.totalItems,
                        indexOnPage = block.index
                    )
                )
            }

            WeatherClickAction.DailyForecastSwiped -> {
                itemClicks.onNext(
                    WeatherBlockActions.ForecastSwiped(
                        blockId = block.identifier,
                        blockName = block.title,
                        forecastIndex = DAILY_FORECAST_ITEM_INDEX,
                        totalBlocks = block.totalItems,
                        indexOnPage = block.index
                    )
                )
            }

            else -> Unit
        }
    }

    companion object {
        /**
         * These fixed indices tell the two carousels apart in ForecastSwiped: hourly reports 1 and
         * daily reports 2.
         */
        private const val HOURLY_FORECAST_ITEM_INDEX = 1
        private const val DAILY_FORECAST_ITEM_INDEX = 2
    }
}
