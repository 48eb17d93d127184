/*
 * Declares a Koin module that maps the car layer's interfaces to their implementations, so callers
 * ask for the interface types. The API, connection state and drawable URI builder are singletons
 * shared by all callers, while the use cases, the features repository and FeaturesApi are built
 * anew on each request, with their constructor arguments resolved by type from this graph.
 */
package com.global.car

import com.global.car.api.common.CarConnectionState
import com.global.car.api.common.GetMediaMetadataUseCase
import com.global.car.api.util.DrawableUriBuilder
import com.global.car.data.CarApi
import com.global.car.data.CarApiImpl
import com.global.car.data.children.GetChildrenUseCaseImpl
import com.global.car.data.common.CarConnectionStateImpl
import com.global.car.data.common.FeaturesApi
import com.global.car.data.common.FeaturesRepositoryImpl
import com.global.car.data.common.GetMediaMetadataUseCaseImpl
import com.global.car.data.root.GetRootsUseCaseImpl
import com.global.car.domain.children.GetChildrenUseCase
import com.global.car.domain.common.FeaturesRepository
import com.global.car.domain.root.GetRootsUseCase
import com.global.car.util.DrawableUriBuilderImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val carModule = module {
    singleOf(::CarApiImpl) { bind<CarApi>() }

    singleOf(::CarConnectionStateImpl) { bind<CarConnectionState>() }

    singleOf(::DrawableUriBuilderImpl) { bind<DrawableUriBuilder>() }

    // FeaturesApi is read from the one shared CarApi instance each time it is resolved.
    factory<FeaturesApi> { get<CarApi>().featuresApi }

    // factoryOf builds a fresh use case on every get and fills its constructor parameters by type
    // from this module.
    factoryOf(::GetMediaMetadataUseCaseImpl) { bind<GetMediaMetadataUseCase>() }

    factoryOf(::GetRootsUseCaseImpl) { bind<GetRootsUseCase>() }

    factoryOf(::GetChildrenUseCaseImpl) { bind<GetChildrenUseCase>() }

    factoryOf(::FeaturesRepositoryImpl) { bind<FeaturesRepository>() }

}
