/*
 * Registers location classes in a Koin module: the use cases and interactor are factories, so each
 * lookup builds a new one, while one shared LocationActionsImpl backs two interfaces.
 */
package com.global.location

import com.global.location.domain.AddRemoveLocationActionsToLocationBehaviour
import com.global.location.domain.GetGeolocationCoordinatesUseCase
import com.global.location.domain.LocationActions
import com.global.location.domain.LocationActionsImpl
import com.global.location.domain.SaveGeolocationUseCase
import com.global.location.platform.GetLastKnownLocationInteractor
import org.koin.dsl.module

val locationDependencies = module {


    // Each get() resolves one constructor argument by type from the Koin graph.
    factory { GetGeolocationCoordinatesUseCase(get(), get(), get(), get()) }
    factory { SaveGeolocationUseCase(get()) }

    single { LocationActionsImpl() }
    // Reuses the LocationActionsImpl single rather than constructing another, so both interfaces
    // get the same instance.
    single<LocationActions> { get<LocationActionsImpl>() }

    single<AddRemoveLocationActionsToLocationBehaviour> { get<LocationActionsImpl>() }

    factory<GetLastKnownLocationInteractor> { GetLastKnownLocationInteractor(get(), get(), get()) }
}
