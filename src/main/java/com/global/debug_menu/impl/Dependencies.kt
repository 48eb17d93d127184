package com.global.debug_menu.impl

import com.global.debug_menu.impl.domain.ApplyFeatureFlagsChangesUseCase
import com.global.debug_menu.impl.domain.GetFeatureFlagsUseCase
import com.global.debug_menu.impl.ui.FeatureFlagsMenuPresenter
import com.global.feature_toggle.api.Feature
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The feature flag debug menu: its use cases work on every flag the app knows.
 */
val debugMenusModule = module {
    factory { GetFeatureFlagsUseCase(Feature.entries, get(), get(), get()) }
    factory { ApplyFeatureFlagsChangesUseCase(Feature.entries, get()) }
    factoryOf(::FeatureFlagsMenuPresenter)
}
