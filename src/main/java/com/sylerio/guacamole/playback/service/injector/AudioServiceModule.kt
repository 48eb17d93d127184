/*
 * Wires the app into the audio service's Koin module through three callback objects. The Analytics
 * object keeps every default member of its interface unchanged.
 */
package com.sylerio.guacamole.playback.service.injector

import com.sylerio.audioservice.client.Analytics
import com.sylerio.audioservice.client.BrandHelper
import com.sylerio.audioservice.client.Injector
import com.sylerio.audioservice.client.createModule
import com.sylerio.guacamole.R
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.module.Module

/**
 * The audio service's module, given the app's notification pieces and metadata model from the
 * main Dagger component.
 */
val audioServiceModule: Module = createModule(
    injector = object : Injector {
        // Each getter looks up the main injector when it is called, not when the module is built.
        override fun notificationStrategyFactory() = InjectorProvider.getMainInjector().notificationStrategyFactory()
        override fun iceCastMetadataModel() = InjectorProvider.getMainInjector().iceCastMetadataModel()
        override fun notificationBuilder() = InjectorProvider.getMainInjector().notificationBuilder()
        override fun crashlyticsLogger() = InjectorProvider.getMainInjector().crashlyticsLogger
    },
    analytics = object : Analytics {},
    brandHelper = object : BrandHelper {
        // brandId is not read, so every brand gets the same theme.
        override fun getMoodTheme(brandId: Int): Int = R.style.GlobalMoodTheme
    },
)
