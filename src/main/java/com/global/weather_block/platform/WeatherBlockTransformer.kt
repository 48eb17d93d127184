package com.global.weather_block.platform

import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.layout.platform.block.BlockTransformer
import com.global.layout.views.page.block.Block
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.global.weather_block.domain.WeatherBlock
import com.global.weather_block.domain.mapper.mapToRedesignedWeatherBlock
import com.global.weather_block.domain.mapper.mapToWeatherBlock
import com.global.weather_block.domain.use_case.GetWeatherBlockLocationName
import io.reactivex.rxjava3.core.Single
import java8.util.Optional

/**
 * Turns a weather block of the backend into a [WeatherBlock], or a RedesignedWeatherBlock when the
 * redesigned home hub is on. A block that cannot be mapped is logged and left out of the page.
 */
class WeatherBlockTransformer(
    private val featureFlagProvider: FeatureFlagProvider,
    private val crashlyticsLogger: ICrashlyticsLogger,
    private val getWeatherBlockLocationName: GetWeatherBlockLocationName
) : BlockTransformer<WeatherBlock> {

    override fun transform(dto: BlockDTO, pageIndex: Int): Single<Optional<Block>> =
        Single.fromCallable<Optional<Block>> {
            val locationName = getWeatherBlockLocationName(dto.title)
            Optional.of(
                if (featureFlagProvider.isEnabled(Feature.REDESIGNED_HOME_HUB_PAGE)) {
                    dto.mapToRedesignedWeatherBlock(pageIndex, locationName)
                } else {
                    dto.mapToWeatherBlock(pageIndex, locationName)
                }
            )
        }.onErrorReturn {
            crashlyticsLogger.logException(it)
            Optional.empty()
        }
}
