/*
 * Registers the weather settings objects with Koin. The API client and network repository are
 * singles, so one instance of each is shared. Use cases and presenters are factories, so each
 * request gets a new one. Presenters receive the use cases, and the search presenter also receives
 * the repository.
 */
package com.global.weather_settings

import com.global.guacamole.blocks.BlocksDependencies
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.storage.Preferences
import com.global.location.domain.LocationActions
import com.global.location.domain.SaveGeolocationUseCase
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.weather_settings.domain.RefreshWeatherBlockUseCase
import com.global.weather_settings.platform.Api
import com.global.weather_settings.platform.repository.NetworkWeatherSettingsRepository
import com.global.weather_settings.platform.repository.NetworkWeatherSettingsRepositoryImpl
import com.global.weather_settings.search.ui.presenter.SearchLocationPresenter
import com.global.weather_settings.settings.domain.GetTemperatureUnitUseCase
import com.global.weather_settings.settings.domain.SaveTemperatureUnitUseCase
import com.global.weather_settings.settings.ui.presenter.WeatherSettingsPresenter
import org.koin.dsl.bind
import org.koin.dsl.module

val weatherSettingsModule = module {
    // bind lets code ask for the Api type while Koin hands out the one shared Impl instance built
    // from BffApiFactory.
    single { Api.Impl(get(BffApiFactory::class)) } bind Api::class
    single { NetworkWeatherSettingsRepositoryImpl(get(Api::class)) } bind NetworkWeatherSettingsRepository::class

    // domain
    factory { GetTemperatureUnitUseCase(get(Preferences::class)) }
    factory { SaveTemperatureUnitUseCase(get(Preferences::class)) }

    // Each request builds a new presenter. If any constructor dependency has no Koin definition,
    // get() throws at that moment.
    factory {
        WeatherSettingsPresenter(
            get(GetTemperatureUnitUseCase::class),
            get(SaveTemperatureUnitUseCase::class),
            get(LocationActions::class),
            get(Preferences::class),
            get(RefreshWeatherBlockUseCase::class)
        )
    }
    factory { SearchLocationPresenter(get(NetworkWeatherSettingsRepository::class), get(SaveGeolocationUseCase::class), get(SchedulerProvider::class)) }

    // Declared after the presenter that needs it. This works because Koin resolves definitions
    // only when they are requested.
    factory { RefreshWeatherBlockUseCase(get(BlocksDependencies::class)) }
}
