/*
 * Registers the stream playback graph on the given Koin module: the multiplexer, the stream and
 * progress observables, the player, analytics and timers. Each definition is a singleton except
 * the connectivity playbar presenter. Each withOptions call runs a binding that adds an extra
 * type, so one instance also answers lookups of that interface.
 */
package com.sylerio.guacamole

import com.global.core.player.IStreamPlayer
import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.sylerio.audioservice.service.actions.PlaybackActionsHandler
import com.sylerio.guacamole.playback.service.stream.ExoPlayerStreamProgressObservable
import org.koin.core.module.Module
import org.koin.core.module.dsl.withOptions
import org.koin.core.qualifier.named

/**
 * The stream playback module (streamPlaybackModule in KoinKt.kt), in its definitions' order,
 * built from the extracted definitions and bindings beside this file.
 */
fun StreamPlaybackModuleDeclaration(module: Module) = with(module) {
    // The lambda passes its scope and parameters straight on to StreamMultiplexerDefinition.
    single { StreamMultiplexerDefinition(this, it) }
    single<IStreamMultiplexer>(definition = IStreamMultiplexerDefinition)
    single<PlaybackActionsHandler>(definition = PlaybackActionsHandlerDefinition)
    single<IStreamObservable>(definition = IStreamObservableDefinition)
    single(definition = StreamStatusObservableDefinition)
    // Only lookups with the "LiveRestart" qualifier find it by its class; plain lookups of
    // IStreamProgressObservable get the same instance.
    single(named("LiveRestart"), definition = ExoPlayerStreamProgressObservableDefinition) withOptions ExoPlayerStreamProgressObservableBinding
    // StreamProgressObservableProviderDefinition resolves its first constructor argument through
    // this binding.
    single<IStreamProgressObservable> { get<ExoPlayerStreamProgressObservable>(named("LiveRestart")) }
    single(definition = LiveEpisodeStreamProgressObservableFactory())
    single(definition = LiveRestartEpisodeStreamProgressObservableFactory())
    // The binding adds IStreamProgressObservableProvider as a secondary type, so interface lookups
    // get this singleton.
    single(definition = StreamProgressObservableProviderDefinition) withOptions StreamProgressObservableProviderBinding
    // The only factory here: each lookup builds a new presenter, while every other definition is
    // created once and shared.
    factory(definition = ConnectivityPlaybarPresenterDefinition)
    single(definition = AudioStreamManagerDefinition)
    single(definition = IncludePlaybackBufferUseCaseFactory())
    single(definition = AudioPlayerConnectionFactory())
    single<IStreamPlayer>(definition = IStreamPlayerDefinition)
    single(definition = PlaybackStackFactory())
    single(definition = PlaybackAnalyticsFactory()) withOptions PlaybackAnalyticsBinding
    single(definition = TapExtraInfoSubjectDefinition)
    single(definition = PlaybackStreamManagerFactory()) withOptions PlaybackStreamManagerBinding
    single(definition = IntervalProviderFactory())
    single(definition = ProgressTimerFactory())
}
