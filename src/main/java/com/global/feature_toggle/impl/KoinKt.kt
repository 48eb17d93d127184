/*
 * Koin bindings that expose the feature-flag implementations through their API interfaces, some as
 * one shared instance and some rebuilt on each lookup.
 */
package com.global.feature_toggle.impl

import com.global.feature_toggle.api.DebugFeatureFlagProvider
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.feature_toggle.api.FeatureFlagsDebugMenuProvider
import com.global.guacamole.storage.DataStoreFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.binds
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

public val featureModuleModule: Module = module {
    // One shared instance serves both interfaces, so flag reads and the debug menu use the same
    // object.
    singleOf(::FeatureFlagProviderImpl) {
        binds(
            listOf(
                FeatureFlagProvider::class,
                FeatureFlagsDebugMenuProvider::class,
            ),
        )
    }
    // Builds a new instance on every DebugFeatureFlagProvider request, filling constructor
    // arguments from the graph.
    factoryOf(::DebugFeatureFlagProviderImpl) {
        bind<DebugFeatureFlagProvider>()
    }
    singleOf(DeviceInfo::Impl) {
        bind<DeviceInfo>()
    }
    // Single instance backed by a dedicated data store, declared after the factory definition above
    single<DebugFeatureFlagProviderImpl> {
        // A DataStoreFactory must be bound in a loaded module, or this resolution fails.
        DebugFeatureFlagProviderImpl(
            dataStore = get<DataStoreFactory>().create(storeName = "FeatureToggleDataStore"),
        )
    }
}
