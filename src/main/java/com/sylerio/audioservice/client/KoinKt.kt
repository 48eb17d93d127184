/*
 * Builds a Koin module that wires the audio client's dependencies. Most host-supplied parts are
 * taken from the Injector inside single lambdas, and analytics and brandHelper are registered as
 * the given instances. Singles are created once on first request and then shared. Factories build
 * a new object on every get(). Loading the module needs a Koin app with an Android context,
 * because the connection calls androidContext().
 */
package com.sylerio.audioservice.client

import android.content.ComponentName
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.sylerio.audioservice.metadata.IceCastMetadataModel
import com.sylerio.audioservice.metadata.InstantMetadataModel
import com.sylerio.audioservice.metadata.MetadataModel
import com.sylerio.audioservice.metadata.MetadataTrackInfoDecoder
import com.sylerio.audioservice.notification.NotificationStrategyFactory
import com.sylerio.audioservice.service.AudioService
import com.sylerio.audioservice.service.actions.BackToLiveActionProvider
import com.sylerio.audioservice.service.actions.FastForwardActionProvider
import com.sylerio.audioservice.service.actions.ForwardToLiveActionProvider
import com.sylerio.audioservice.service.actions.RestartActionProvider
import com.sylerio.audioservice.service.actions.RewindActionProvider
import com.sylerio.audioservice.service.actions.SkipActionProvider
import com.sylerio.audioservice.service.playback.exo.datasource.DefaultOkHttpDataSource
import com.sylerio.audioservice.service.utils.notification.NotificationBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal fun createModule(
    injector: Injector,
    analytics: Analytics,
    brandHelper: BrandHelper,
) = module {
    // One connection is shared by all callers, and it is bound to AudioService through its
    // ComponentName.
    single {
        val context = androidContext()
        MediaSessionConnection(
            context = context,
            serviceComponent = ComponentName(context, AudioService::class.java),
        )
    }
    // singleOf resolves each constructor parameter with get(), so those types must be registered
    // in some loaded module.
    singleOf(::SkipActionProvider)
    singleOf(::ForwardToLiveActionProvider)
    singleOf(::BackToLiveActionProvider)
    singleOf(::RestartActionProvider)
    singleOf(::FastForwardActionProvider)
    singleOf(::RewindActionProvider)
    // The injector is called only on first resolution, and the cached result is reused after that.
    single<NotificationStrategyFactory> {
        injector.notificationStrategyFactory()
    }
    single<NotificationBuilder> {
        injector.notificationBuilder()
    }
    single<IceCastMetadataModel> {
        injector.iceCastMetadataModel()
    }
    single<ICrashlyticsLogger> { injector.crashlyticsLogger() }
    single<BrandHelper> { brandHelper }
    single<Analytics> { analytics }
    // Each MetadataModel gets the shared IceCastMetadataModel single but a fresh decoder from the
    // factory below.
    factory {
        MetadataModel(
            iceCastMetadataModel = get(),
            metadataTrackInfoDecoder = get(),
        )
    }
    singleOf(::InstantMetadataModel)
    factory { MetadataTrackInfoDecoder() }
    // get() resolves userAgentProvider at creation time, and Koin throws if no loaded module
    // provides it.
    factory { DefaultOkHttpDataSource(userAgentProvider = get()) }
}
