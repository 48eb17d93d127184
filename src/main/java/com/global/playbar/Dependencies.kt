/*
 * Registers the playbar's objects with Koin: one shared MediaStreamInteractor, and a fresh
 * instance of everything else on each request. Resolving ExpandedPlaybarPresenter needs a
 * StreamIdentifier parameter, which is passed on to its PlaybarStreamIdentifierProvider.
 */
package com.global.playbar

import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.expanded.ChangePlaybackSpeedUseCase
import com.global.playbar.expanded.ExpandedPlaybarPresenter
import com.global.playbar.expanded.GetCurrentPlaybackSpeedUseCase
import com.global.playbar.expanded.PlaybarStreamIdentifierProvider
import com.global.playbar.playback.MediaStreamInteractor
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val playbarModule = module {
    // One instance for the whole container, so every consumer gets the same interactor.
    singleOf(::MediaStreamInteractor)
    factory { PlaybarDataFactory() }
    // Consumers ask for the PlaybarAnalytics interface, and each request builds a new Impl with
    // its constructor arguments resolved by type.
    factoryOf(PlaybarAnalytics::Impl) { bind<PlaybarAnalytics>() }
    // The brand is null for any identifier that is not a BrandStreamIdentifier.
    factory { (streamIdentifier: StreamIdentifier<*>) ->
        PlaybarStreamIdentifierProvider(
            (streamIdentifier as? BrandStreamIdentifier)?.brand,
            get(),
        )
    }
    factory { (streamIdentifier: StreamIdentifier<*>) ->
        ExpandedPlaybarPresenter(
            streamIdentifier,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            // The stream identifier provider is resolved for the same stream as the presenter
            get { parametersOf(streamIdentifier) },
            get(),
            get(),
            get(),
            get(),
        )
    }

    // Each use case is rebuilt per request, and its single argument is resolved by type.
    factory { GetCurrentPlaybackSpeedUseCase(get()) }
    factory { ChangePlaybackSpeedUseCase(get()) }
}
