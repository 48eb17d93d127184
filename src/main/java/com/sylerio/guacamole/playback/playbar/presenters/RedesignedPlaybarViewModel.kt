/*
 * Wires the playbar's MVI view model: each intent class is registered with a resolver that turns
 * it into the matching action, and actions then pass through a sequential processor that reduces
 * them into PlaybarState. Error actions also go to a message handler, and connection-state actions
 * go to a handler that shares the last title and artist captured by the sequential processor.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.core.IResourceProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.mvi_lifecycle.BaseMviViewModel
import com.global.playbar.data.ui.PlaybarState
import kotlin.jvm.internal.Ref

/**
 * Built with PlaybarState.EMPTY and PlaybarIntent.Init; the setup lambda ignores its parameter and
 * does all the registration.
 */
class RedesignedPlaybarViewModel(
    resourceProvider: IResourceProvider,
    messageBus: IMessageBus,
    streamMultiplexer: IStreamMultiplexer
) : BaseMviViewModel<PlaybarState, PlaybarIntent, PlaybarAction>(
    PlaybarState.EMPTY,
    PlaybarIntent.Init,
    { _ ->
        listOf(
            PlaybarIntent.Init::class to InitIntentResolver(InitIntentToAction),
            PlaybarIntent.OnErrorHappens::class to ErrorHappensResolver(ErrorHappensToAction),
            PlaybarIntent.OnLoadingStateChanged::class to LoadingStateChangedResolver(LoadingStateChangedToAction),
            PlaybarIntent.OnProgressUpdated::class to ProgressUpdatedResolver(ProgressUpdatedToAction),
            PlaybarIntent.OnTitleUpdated::class to TitleUpdatedResolver(TitleUpdatedToAction),
            PlaybarIntent.OnSubtitleUpdated::class to SubtitleUpdatedResolver(SubtitleUpdatedToAction),
            PlaybarIntent.OnArtistImageUpdated::class to ArtistImageUpdatedResolver(ArtistImageUpdatedToAction),
            PlaybarIntent.OnSkipVisibilityChanged::class to SkipVisibilityChangedResolver(SkipVisibilityChangedToAction),
            PlaybarIntent.OnSkipEnabledChanged::class to SkipEnabledChangedResolver(SkipEnabledChangedToAction),
            PlaybarIntent.OnInternetConnectionStateChanged::class to InternetConnectionStateChangedResolver(InternetConnectionStateChangedToAction),
            PlaybarIntent.OnPlaybackButtonStateChanged::class to PlaybackButtonStateChangedResolver(PlaybackButtonStateChangedToAction),
            PlaybarIntent.OnBackToLiveVisibilityChanged::class to BackToLiveVisibilityChangedResolver(BackToLiveVisibilityChangedToAction(streamMultiplexer))
        ).forEach { (intent, resolver) -> registerResolver(intent, resolver) }
        // The last title shown while connected, which comes back with the connection.
        val title = Ref.ObjectRef<String?>()
        /**
         * Holds the artist that goes with the title; both refs are written by the sequential
         * processor and read by the connection handler, which is given these same objects.
         */
        val artist = Ref.ObjectRef<String?>()
        /**
         * Runs for PlaybarAction and returns a state function rather than a new state; for
         * example, user progress 30 of duration 120 becomes position 0.25, while a duration of 0
         * leaves the state as it was.
         */
        registerSequentialProcessor(PlaybarAction::class.java) { action ->
            if (action is PlaybarAction.OnTitleUpdated) {
                // Saved on every title action, so the connection handler reads the latest title
                // and artist that came through here.
                title.element = action.title
                artist.element = action.artist
            }
            { state: PlaybarState -> state.reduce(action) }
        }
        // Errors (and the obit-mode message) are posted as messages; a lost connection shows the
        // network-error title.
        registerProcessor(PlaybarAction.OnErrorHappens::class.java, ErrorMessageHandler(messageBus))
        /**
         * Built once with its own BooleanRef set to true plus the shared title and artist refs, so
         * it keeps that state across every connection action.
         */
        val connectionHandler = InternetConnectionStateHandler(Ref.BooleanRef().apply { element = true }, resourceProvider, artist, title)
        /**
         * Each connection action is passed with the current state to the single handler built
         * above, whose result is returned through map.
         */
        registerProcessor(PlaybarAction.OnInternetConnectionStateChanged::class.java) { action, state: PlaybarState ->
            connectionHandler(action, state).map { it }
        }
    }
)

/**
 * Each action's value lands in its field of the state; progress is kept as a share of the duration.
 */
private fun PlaybarState.reduce(action: PlaybarAction): PlaybarState = when (action) {
    is PlaybarAction.OnTitleUpdated -> copy(title = action.title, artist = action.artist)
    is PlaybarAction.OnSubtitleUpdated -> copy(subtitle = action.subtitle)
    is PlaybarAction.OnArtistImageUpdated -> copy(iconUrl = action.imageUrl)
    is PlaybarAction.OnLoadingStateChanged -> copy(isLoading = action.isLoading)
    is PlaybarAction.OnPlaybackButtonStateChanged -> copy(playbackButtonState = action.state)
    is PlaybarAction.OnSkipVisibilityChanged -> copy(isSkipSongVisible = action.isVisible)
    is PlaybarAction.OnSkipEnabledChanged -> copy(isSkipSongEnabled = action.isEnabled)
    is PlaybarAction.OnBackToLiveVisibilityChanged -> copy(isBackToLiveVisible = action.isVisible)
    is PlaybarAction.OnProgressUpdated -> if (action.duration > 0) copy(
        userProgressPosition = action.userProgress.toFloat() / action.duration,
        liveProgressPosition = action.liveProgress.toFloat() / action.duration,
    ) else this
    else -> this
}
