/*
 * Wires the playlist detail screen into an MVI loop. Intents resolve one-to-one into actions, and
 * each action's processor emits reducers for PlaylistDetailState. It starts from a state with
 * isLoading set and gives Load as the initial intent. The link is read through the supplied
 * function each time an action runs, and a null link becomes an empty string.
 */
package com.global.playlists.views.detail

import com.global.core.analytics.data.ReferrerParameters
import com.global.corecontracts.ITracklistObservableFactory
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.corecontracts.error.rx3.MviErrorHandler
import com.global.guacamole.mvi3.BaseMviPresenter
import com.global.guacamole.mvi3.MviView
import com.global.guacamole.playback.streams.PlaylistModel
import com.global.guacamole.playback.streams.PlaylistStreamModel
import com.global.guacamole.types.NetworkException
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.playlists.data.PlaylistInfoInteractor
import com.global.playlists.playback.PlaylistStreamInteractor
import io.reactivex.rxjava3.core.Observable

/**
 * The playlist detail screen: the playlist's title and description, its tracks, and a play button
 * that is hidden while this playlist plays and opens the sign-in gate when the user must sign in.
 */
class PlaylistDetailPresenter(
    playlistLink: () -> String?,
    infoInteractor: PlaylistInfoInteractor,
    streamInteractor: PlaylistStreamInteractor,
    tracklistObservableFactory: ITracklistObservableFactory,
    errorHandler: MviErrorHandler,
    schedulers: SchedulerProvider,
    referrerParameters: ReferrerParameters
) : BaseMviPresenter<MviView<PlaylistDetailIntent, PlaylistDetailState>, PlaylistDetailState,
    PlaylistDetailIntent, PlaylistDetailAction>(
    initialState = PlaylistDetailState.EMPTY_STATE.copy(isLoading = true),
    initialIntent = PlaylistDetailIntent.Load,
    mviCore = {
        registerIntentResolvers {
            resolver<PlaylistDetailIntent.Load> { PlaylistDetailAction.LoadAction }
            resolver<PlaylistDetailIntent.PlayButtonClicked> { PlaylistDetailAction.PlayAction }
            resolver<PlaylistDetailIntent.SignInGateOpened> { PlaylistDetailAction.SignInGateOpenedAction }
        }
        applyRxProcessor<PlaylistDetailAction.LoadAction> { _, _ ->
            val link = playlistLink().orEmpty()
            // Three sources are merged. The playlist info clears loading and any error, the
            // playing flag swaps the play button for the tracklist details, and tracklist updates
            // go through updateTrackInfo. The error handler receives a reducer that stops loading
            // and records the NetworkException kind.
            Observable.merge(
                infoInteractor.getPlaylist(link).map { playlist ->
                    { state: PlaylistDetailState -> state.copy(playlist = playlist, isLoading = false, errorType = null) }
                },
                streamInteractor.isPlaylistPlaying(link).toRx3Observable().map { playing ->
                    { state: PlaylistDetailState -> state.copy(showPlayButton = !playing, showTracklistDetails = playing) }
                },
                tracklistObservableFactory.getPlaylistTracklistObservable(link).tracklist
                    .map(PlaylistDetailReducers::updateTrackInfo)
            ).compose(errorHandler.retryAndEmitValue { error: Throwable ->
                { state: PlaylistDetailState -> state.copy(isLoading = false, errorType = NetworkException(error).kind) }
            }).observeOn(schedulers.main)
        }
        applyRxProcessor<PlaylistDetailAction.PlayAction> { _, state ->
            val link = playlistLink().orEmpty()
            // The link fills three fields of the PlaylistModel, the title comes from the state at
            // the time of the click, and the referrer parameters go along with the play call.
            val model = PlaylistStreamModel(PlaylistModel(link, state.playlist.title, link, null, link))
            val played = streamInteractor.play(model, null, referrerParameters)
            // A false result from play sets showSignInGate; the SignInGateOpened action clears it
            // again, so the flag stays set only until the view reports that the gate opened.
            Observable.just { current: PlaylistDetailState -> current.copy(showSignInGate = !played) }
        }
        applyRxProcessor<PlaylistDetailAction.SignInGateOpenedAction> { _, _ ->
            Observable.just { current: PlaylistDetailState -> current.copy(showSignInGate = false) }
        }
    }
)
