/*
 * Registers the stream playback graph with Koin, mostly as lazily created singletons. Several
 * interfaces are registered as aliases of a concrete singleton (IStreamMultiplexer,
 * IStreamObservable, IStreamPlayer) or added with bind, so the interface and the concrete class
 * resolve to one shared instance. Koin resolves definitions only when they are first requested, so
 * the order of definitions here does not matter.
 */
package com.sylerio.guacamole

import com.global.core.player.IStreamPlayer
import com.global.guacamole.playback.ConnectivityPlaybarPresenter
import com.global.guacamole.playback.playbar.IncludePlaybackBufferUseCase
import com.global.guacamole.playback.progress.IntervalProvider
import com.global.guacamole.playback.progress.ProgressTimer
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.sylerio.audioservice.service.actions.PlaybackActionsHandler
import com.sylerio.audioservice.stream.AudioStreamManager
import com.sylerio.guacamole.audio.PlaybackStack
import com.sylerio.guacamole.playback.PlaybackAnalyticsImpl
import com.sylerio.guacamole.playback.PlaybackStreamManagerImpl
import com.sylerio.guacamole.playback.live.LiveEpisodeStreamProgressObservable
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection
import com.sylerio.guacamole.playback.service.stream.ExoPlayerStreamProgressObservable
import com.sylerio.guacamole.playback.service.stream.LiveRestartEpisodeStreamProgressObservable
import com.sylerio.guacamole.playback.service.stream.StreamMultiplexer
import com.sylerio.guacamole.playback.service.stream.StreamProgressObservableProvider
import com.sylerio.guacamole.playback.service.stream.StreamStatusObservable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.named
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val streamPlaybackModule = module {

    // StreamPlayerModelLookup is passed in directly rather than resolved from the container; the
    // other six arguments are resolved by type.
    single { StreamMultiplexer(get(), get(), StreamPlayerModelLookup, get(), get(), get(), get()) }

    // The multiplexer is exposed through its interface as the same singleton
    single<IStreamMultiplexer> { get<StreamMultiplexer>() }

    single { PlaybackActionsHandler(get()) }

    // This alias appears before StreamStatusObservable is defined, which works because the lookup
    // runs only when IStreamObservable is first requested.
    single<IStreamObservable> { get<StreamStatusObservable>() }

    single { StreamStatusObservable(get()) }

    // Registered only under this qualifier, so a consumer must ask with named("LiveRestart"); an
    // unqualified lookup by type will not find it.
    singleOf(::ExoPlayerStreamProgressObservable) { named("LiveRestart") }
    singleOf(::LiveEpisodeStreamProgressObservable)
    singleOf(::LiveRestartEpisodeStreamProgressObservable)

    singleOf(::StreamProgressObservableProvider) { bind<IStreamProgressObservableProvider>() }

    // This is a factory, so each injection builds a new presenter.
    factory { ConnectivityPlaybarPresenter(get()) }

    single { AudioStreamManager(get()) }

    singleOf(::IncludePlaybackBufferUseCase)

    singleOf(::AudioPlayerConnection)

    single<IStreamPlayer> { get<AudioPlayerConnection>() }

    singleOf(::PlaybackStack)

    singleOf(::PlaybackAnalyticsImpl) { bind<IPlaybackAnalytics>() }

    // Koin keys this by class alone, so a request for a BehaviorSubject with any type argument
    // receives this one shared subject.
    single { BehaviorSubject.create<Any>() }

    singleOf(::PlaybackStreamManagerImpl) { bind<IPlaybackStreamManager>() }

    singleOf(::IntervalProvider)

    singleOf(::ProgressTimer)
}
