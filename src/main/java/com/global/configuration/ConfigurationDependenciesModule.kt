/*
 * Registers the configuration layer's singletons with Koin. These cover the BFF API factories, the
 * services and features models, the global config interactor with its repository and local and
 * remote sources, the endpoint interactor, and a local URL source backed by DataStore. Constructor
 * dependencies are filled by type.
 */
package com.global.configuration

import com.global.configuration.endpoints.EndpointConfigInteractorImpl
import com.global.configuration.endpoints.LocalUrlConfigSource
import com.global.configuration.features.FeaturesConfigModel
import com.global.configuration.global.GlobalConfigInteractorImpl
import com.global.configuration.global.GlobalConfigRepository
import com.global.configuration.global.LocalGlobalConfigSource
import com.global.configuration.global.RemoteGlobalConfigSource
import com.global.configuration.remote.BffApiFactoryImpl
import com.global.configuration.remote.BffCarApiFactoryImpl
import com.global.configuration.remote.ServicesConfigModel
import com.global.corecontracts.configuration.EndpointConfigInteractor
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.corecontracts.configuration.IServicesConfigModel
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.data.bff.config.BffCarApiFactory
import com.global.guacamole.data.bff.config.GlobalConfigApi
import com.global.guacamole.storage.DataStore
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * With createdAtStart false, no singleton is built when the module loads. Each one is created on
 * its first lookup.
 */
val configurationDependenciesModule = module(createdAtStart = false) {

    // Koin resolves lazily, so this can use the BffApiFactory binding declared on the next line.
    single { get<BffApiFactory>().create(GlobalConfigApi::class.java) }
    singleOf(::BffApiFactoryImpl) { bind<BffApiFactory>() }
    singleOf(::BffCarApiFactoryImpl) { bind<BffCarApiFactory>() }

    singleOf(::ServicesConfigModel) { bind<IServicesConfigModel>() }

    singleOf(::GlobalConfigInteractorImpl) { bind<GlobalConfigInteractor>() }

    // Consumers can only resolve this by the bound interface, not by the Impl type.
    singleOf(GlobalConfigRepository::Impl) { bind<GlobalConfigRepository>() }
    singleOf(LocalGlobalConfigSource::Impl) { bind<LocalGlobalConfigSource>() }
    singleOf(RemoteGlobalConfigSource::Impl) { bind<RemoteGlobalConfigSource>() }

    single<IFeaturesConfigModel> { FeaturesConfigModel() }

    singleOf(::EndpointConfigInteractorImpl) { bind<EndpointConfigInteractor>() }

    single<LocalUrlConfigSource> {
        // The lambdas look up DataStore and read their key on every call, not once at creation.
        LocalUrlConfigSource.Impl(
            { get<DataStore>().get("BFF_URL", "") },
            { get<DataStore>().get("BFF_CAR_URL", "") }
        )
    }
}
