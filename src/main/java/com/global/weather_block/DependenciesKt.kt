/*
 * Registers the weather block with the layout system as a Koin module. The deserializer and
 * transformer are bound under the weather block type qualifier, the action handler under a string
 * qualifier, and classic and redesigned view holder creators under keys derived from their block
 * classes. Every definition is a factory, so each resolution builds a fresh chain: image mapper
 * into layout mapper, into renderer, into container view holder creator.
 */
package com.global.weather_block

import android.content.Context
import com.global.action.ActionHandler
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.storage.Preferences
import com.global.layout.api.BlockDeserializer
import com.global.layout.api.DeserializeBlockUseCase
import com.global.core.analytics.AnalyticsLogger
import com.global.layout.platform.block.BlockTransformer
import com.global.layout.ui.block.BlockContainerViewHolderCreator
import com.global.layout.ui.block.BlockViewHolderCreator
import com.global.layout.ui.block.RedesignedBlockContainerViewHolderCreator
import com.global.layout.ui.block.RedesignedBlockViewHolderCreator
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.global.weather_block.domain.RedesignedWeatherBlock
import com.global.weather_block.domain.WeatherAnalytics
import com.global.weather_block.domain.WeatherBlock
import com.global.weather_block.domain.use_case.GetWeatherBlockLocationName
import com.global.weather_block.platform.BlockTypeWeather
import com.global.weather_block.platform.WeatherBlockDeserializer
import com.global.weather_block.platform.WeatherBlockTransformer
import com.global.weather_block.platform.actions.WeatherBlockActionHandler
import com.global.weather_block.redesigned_ui.RedesignedWeatherBlockRenderer
import com.global.weather_block.redesigned_ui.view.mapper.RedesignedWeatherImageMapper
import com.global.weather_block.redesigned_ui.view.mapper.RedesignedWeatherLayoutMapper
import com.global.weather_block.ui.WeatherBlockRenderer
import com.global.weather_block.ui.mapper.WeatherImageMapper
import com.global.weather_block.ui.mapper.WeatherLayoutMapper
import com.global.weather_settings.settings.domain.GetTemperatureUnitUseCase
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val weatherBlockModule = module {
    factory {
        // Needs an Android Context from the Koin graph; a missing binding fails only when this
        // factory is first resolved, not when the module loads.
        WeatherImageMapper(get<Context>())
    }

    factory {
        RedesignedWeatherImageMapper()
    }

    factory {
        RedesignedWeatherLayoutMapper(get<RedesignedWeatherImageMapper>(), get<GetTemperatureUnitUseCase>())
    }

    factory {
        WeatherLayoutMapper(
            get<WeatherImageMapper>(),
            get<GetTemperatureUnitUseCase>()
        )
    }

    factory {
        GetWeatherBlockLocationName(
            get<Preferences>()
        )
    }

    factory<WeatherAnalytics> {
        // Bound to the interface type, so consumers must request WeatherAnalytics rather than the
        // Impl class.
        WeatherAnalytics.Impl(get<AnalyticsLogger>())
    }

    // The BlockDeserializer<*> type and the weather type string together form the lookup key; a
    // lookup with any other qualifier string gets no weather deserializer.
    factory<BlockDeserializer<*>>(qualifier(BlockTypeWeather.WEATHER.type)) {
        WeatherBlockDeserializer(get<DeserializeBlockUseCase>())
    }

    factory<BlockTransformer<*>>(qualifier(BlockTypeWeather.WEATHER.type)) {
        WeatherBlockTransformer(get<FeatureFlagProvider>(), get<ICrashlyticsLogger>(), get<GetWeatherBlockLocationName>())
    }

    // Qualified by a literal string rather than the enum value used above, so this key does not
    // follow changes to BlockTypeWeather.
    factory<ActionHandler>(qualifier("WEATHER")) {
        WeatherBlockActionHandler(get<WeatherAnalytics>())
    }

    // View holder creators are keyed by the hash code of the block's class
    factory<BlockViewHolderCreator>(named(WeatherBlock::class.hashCode().toString())) {
        // The renderer is built inline for each creator, so it is never shared between view holder
        // creators.
        BlockContainerViewHolderCreator(WeatherBlockRenderer(get<WeatherLayoutMapper>()))
    }

    // Bound under the RedesignedBlockViewHolderCreator type, so it is kept apart from the classic
    // creator even if the two keys were equal.
    factory<RedesignedBlockViewHolderCreator>(named(RedesignedWeatherBlock::class.hashCode().toString())) {
        RedesignedBlockContainerViewHolderCreator(RedesignedWeatherBlockRenderer(get<RedesignedWeatherLayoutMapper>()))
    }
}
