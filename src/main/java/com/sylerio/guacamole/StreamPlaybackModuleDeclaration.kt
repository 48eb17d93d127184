package com.sylerio.guacamole

import com.global.core.player.IStreamPlayer
import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.sylerio.audioservice.service.actions.PlaybackActionsHandler
import com.sylerio.guacamole.playback.service.stream.ExoPlayerStreamProgressObservable
import com.sylerio.guacamole.playback.service.stream.StreamMultiplexer
import org.koin.core.module.Module
import org.koin.core.module.dsl.withOptions
import org.koin.core.qualifier.named

/**
 * The stream playback module (streamPlaybackModule in KoinKt.3.kt), in its definitions' order,
 * built from the extracted definitions beside this file (KoinKtStreamPlaybackModule*).
 */
fun StreamPlaybackModuleDeclaration(module: Module) = with(module) {
    single { StreamMultiplexerDefinition(this, it) as StreamMultiplexer }
    single<IStreamMultiplexer>(definition = KoinKtStreamPlaybackModule2)
    single<PlaybackActionsHandler>(definition = KoinKtStreamPlaybackModule3)
    single<IStreamObservable>(definition = KoinKtStreamPlaybackModule4)
    single(definition = KoinKtStreamPlaybackModule5)
    // Only lookups with the "LiveRestart" qualifier find it by its class; plain lookups of
    // IStreamProgressObservable get the same instance.
    single(named("LiveRestart"), definition = KoinKtStreamPlaybackModuleSingleOf1) withOptions KoinKtStreamPlaybackModule7
    single<IStreamProgressObservable> { get<ExoPlayerStreamProgressObservable>(named("LiveRestart")) }
    single(definition = LiveEpisodeStreamProgressObservableFactory())
    single(definition = LiveRestartEpisodeStreamProgressObservableFactory())
    single(definition = KoinKtStreamPlaybackModuleSingleOf2) withOptions KoinKtStreamPlaybackModule11
    // A factory, so each injection gets a new presenter.
    factory(definition = KoinKtStreamPlaybackModule12)
    single(definition = KoinKtStreamPlaybackModule13)
    single(definition = IncludePlaybackBufferUseCaseFactory())
    single(definition = AudioPlayerConnectionFactory())
    // IStreamPlayer and AudioPlayerConnection share one instance.
    single<IStreamPlayer>(definition = KoinKtStreamPlaybackModule16)
    single(definition = PlaybackStackFactory())
    single(definition = PlaybackAnalyticsFactory()) withOptions KoinKtStreamPlaybackModule19
    single(definition = KoinKtStreamPlaybackModule20)
    single(definition = PlaybackStreamManagerFactory()) withOptions KoinKtStreamPlaybackModule22
    single(definition = IntervalProviderFactory())
    single(definition = ProgressTimerFactory())
}
