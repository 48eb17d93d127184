/*
 * Declares the Koin module that wires the brand hub screens, their list items, now-playing
 * interactors, caches and web-view helpers. Each get() is resolved by type from the container when
 * an instance is built, so every argument needs a binding in some loaded module. Factory entries
 * yield a new object per request, while single entries are built once and shared.
 */
package com.global.brandhub

import com.global.brandhub.api.ApiFactory
import com.global.brandhub.api.BrandHubApiFactory
import com.global.brandhub.api.BrandHubCache
import com.global.brandhub.api.BrandHubInteractor
import com.global.brandhub.hubitem.BrandHubItemAdapter
import com.global.brandhub.hubitem.BrandHubItemPresenter
import com.global.brandhub.hubitem.PlayListener
import com.global.brandhub.nowplaying.ArtworkRepository
import com.global.brandhub.nowplaying.NowPlayingInteractor
import com.global.brandhub.nowplaying.NowPlayingShowUseCase
import com.global.brandhub.nowplaying.NowPlayingSocketInteractor
import com.global.brandhub.nowplaying.NowStreamingInteractorFactory
import com.global.core.analytics.AnalyticsLogger
import com.global.corecontracts.nowplaying.INowPlayingInteractor
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.navigation.NotificationLinkPushStack
import com.global.webviews.ConstructFullArticleLinkInteractor
import com.global.webviews.LinkWebViewPresenter
import android.content.Context
import kotlin.random.Random
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val brandHubsModule = module {
    factory { BrandHubPresenter(get(), get(), get(), get(), get(), get(), get()) }

    // Callers must supply the listener provider as a parameter, and the presenter keeps the lambda
    // itself rather than a listener.
    factory { (playListenerProvider: () -> PlayListener) ->
        BrandHubItemPresenter(
            get(), get(),
            playListenerProvider, get(), get(), get(),
            get(), get()
        )
    }

    factory { NowPlayingSocketInteractor(get(), get(), get(), get()) }

    single { NowStreamingInteractorFactory(get(), get(), get(), get()) }

    // Bound to the interface, so each request for INowPlayingInteractor gets a fresh
    // NowPlayingInteractor.
    factory<INowPlayingInteractor> {
        NowPlayingInteractor(
            get(), get(), get(),
            get(), get(),
            get(),
        )
    }

    // Both providers are invoked once here, so the adapter holds the listener and brand data
    // current at creation.
    factory { (playListenerProvider: () -> PlayListener, brandDataProvider: () -> BrandData) ->
        BrandHubItemAdapter(
            playListenerProvider(),
            brandDataProvider()
        )
    }

    single<ApiFactory> { BrandHubApiFactory(get<BffApiFactory>()) }
    single { ArtworkRepository(get<Context>()) }
    single<BrandHubAnalytics> { BrandHubAnalytics.Impl(get<AnalyticsLogger>()) }
    // The Android application object must implement NotificationLinkPushStack, or this cast fails
    // when first resolved.
    single { androidApplication() as NotificationLinkPushStack }
    // Random.Default is passed directly instead of being resolved from the container.
    single { BrandHubInteractor(get(), get(), get(), get(), get(), get(), get(), Random.Default) }
    single { BrandHubCache() }
    single { ConstructFullArticleLinkInteractor(get(), get(), get()) }
    factory { LinkWebViewPresenter() }
    single { NowPlayingShowUseCase(get(), get()) }
}
