/*
 * Renders a weather block and turns its swipe events into page-level user actions. On each
 * composition, Render asks the layout mapper for display params and draws WeatherBlockContent with
 * them. Every WeatherClickAction from the content goes through mapWeatherAction, which pushes a
 * ForecastSwiped action onto the shared PublishSubject. The same Render serves both renderer
 * interfaces the class implements.
 */
package com.global.weather_block.ui

import androidx.compose.runtime.Composable
import com.global.action.UserAction
import com.global.layout.ui.block.BlockRenderer
import com.global.layout.ui.block.RedesignedBlockRenderer
import com.global.weather_block.domain.WeatherBlock
import com.global.weather_block.domain.ui.WeatherClickAction
import com.global.weather_block.platform.actions.WeatherBlockActions
import com.global.weather_block.ui.mapper.WeatherLayoutMapper
import io.reactivex.rxjava3.subjects.PublishSubject

class WeatherBlockRenderer(private val mapper: WeatherLayoutMapper) :
    BlockRenderer<WeatherBlock>,
    RedesignedBlockRenderer<WeatherBlock> {

    @Composable
    override fun Render(block: WeatherBlock, itemClicks: PublishSubject<UserAction>) {
        // The mapping is not wrapped in remember, so it runs again on every recomposition and
        // reads the temperature unit afresh each time.
        val params = mapper.mapToWeatherBlockParams(block)
        // The lambda captures the block being rendered, so each emitted action carries that
        // block's identifier, title and position.
        WeatherBlockContent(params) { action -> mapWeatherAction(block, action, itemClicks) }
    }

    private fun mapWeatherAction(
        block: WeatherBlock,
        item: WeatherClickAction,
        itemClicks: PublishSubject<UserAction>
    ) {
        // Both branches build the same action from the same block fields and differ only in
        // forecastIndex; a new WeatherClickAction value needs its own branch here.
        when (item) {
            WeatherClickAction.HourlyForecastSwiped -> {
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
        }
    }

    companion object {

        /**
         * Hourly swipes are reported with index 1 and daily swipes with index 2; these are the
         * only forecastIndex values this renderer emits.
         */
        private const val HOURLY_FORECAST_ITEM_INDEX = 1
        private const val DAILY_FORECAST_ITEM_INDEX = 2
    }
}
