/*
 * Koin module giving a fresh AutoplaySettingsViewModel per request, its single argument resolved
 * from the graph.
 */
package com.global.autoplay_settings

import com.global.autoplay_settings.ui.AutoplaySettingsViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val autoplaySettingsModule: Module = module(createdAtStart = false) {

    // VIEW MODELS
    factory { AutoplaySettingsViewModel(get()) }
}
