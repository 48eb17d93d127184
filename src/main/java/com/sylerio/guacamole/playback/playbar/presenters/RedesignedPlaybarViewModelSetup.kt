/*
 * Wires playbar behaviour into an MVI core: it registers an intent resolver, then adds one
 * processor per PlaybarAction type, each filtering the action stream and reducing PlaybarState.
 * Mutable locals declared in invoke hold network connectivity, stream state, the playing flag and
 * the last art-image string across processors. As a result, the title one reducer computes depends
 * on what earlier actions set. Titles come from titleFor, which puts the network error string
 * first, then the buffering string, then the image string with the buffering text as fallback.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.core.IResourceProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi3.MviCore
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.playbar.data.ui.PlaybarState
import com.sylerio.guacamole.R
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the function type (MviCore, CoroutineScope) -> Unit, so a caller sets up a core by
 * calling an instance like a function.
 */
internal class RedesignedPlaybarViewModelSetup(
    private val resourceProvider: IResourceProvider,
    private val streamMultiplexer: IStreamMultiplexer,
    private val messageBus: IMessageBus
) : (
        MviCore<PlaybarState, PlaybarIntent, PlaybarAction>,
        CoroutineScope
) -> Unit {

    override fun invoke(
        mviCore: MviCore<PlaybarState, PlaybarIntent, PlaybarAction>,
        scope: CoroutineScope
    ) {
        // These locals are captured by every reducer closure below. Each invoke call therefore
        // gets its own set, starting as connected, not playing, UNKNOWN and with no image string.
        var isNetworkConnected: Boolean = true
        // Resolved once per invoke and used as the title fallback until an ArtistImageUpdated
        // action supplies a string.
        var loadingAudioText: String = resourceProvider.getString(R.string.buffering_audio)
        var artistImageResource: String? = null
        var isPlaying: Boolean = false
        var streamState: StreamStatus.State = StreamStatus.State.UNKNOWN

        // Inside with(mviCore), processorStreamList and reduceState resolve against the core; the
        // resolver is registered before any processor is added.
        with(mviCore) {
            //region Intent resolver
            registerIntentResolvers(
                RedesignedPlaybarViewModelIntentResolver(
                    this,
                    streamMultiplexer
                )
            )
            //endregion

            processorStreamList.add { actions ->
                actions.ofType(PlaybarAction.CollapseClicked::class.java)
                    .reduceState { state, _: PlaybarAction.CollapseClicked ->
                        state.copy(isExpanded = !state.isExpanded)
                    }
            }

            // image artist action resolver
            processorStreamList.add { actors ->
                actors.ofType(PlaybarAction.OnArtistImageUpdated::class.java)
                    .switchMap(ArtistImageResolver(streamMultiplexer = streamMultiplexer))
            }

            // Handles change to action.artImage - the title only changes while playback is active
            processorStreamList.add { actions ->
                actions.ofType(PlaybarAction.ArtistImageUpdated::class.java)
                    .reduceState { state, action: PlaybarAction.ArtistImageUpdated ->
                        artistImageResource = action.artImage
                        // While not playing, the image string is still stored, so later
                        // NetworkMessageChanged or StreamStatusUpdated titles pick it up.
                        if (isPlaying) {
                            val isLoadingState = isLoadingState(true, streamState)
                            val title = titleFor(
                                isNetworkConnected,
                                resourceProvider,
                                isLoadingState,
                                streamState,
                                artistImageResource ?: loadingAudioText
                            )
                            state.copy(title = title, isLoading = isLoadingState)
                        } else {
                            state
                        }
                    }
            }

            // Displays a message to the user prompting to click play
            processorStreamList.add { actions ->
                actions.ofType(PlaybarAction.RequestPlay::class.java)
                    .reduceState { state, _: PlaybarAction.RequestPlay ->
                        state.copy(showPressPlayMessage = true)
                    }
            }

            // Tracks whether a stream is in Playing state
            processorStreamList.add { actions ->
                actions.ofType(PlaybarAction.PlaybackStateChanged::class.java)
                    .reduceState { state, action: PlaybarAction.PlaybackStateChanged ->
                        isPlaying = action.isPlaying
                        // Keeps the local flag in step with state, since the ArtistImageUpdated
                        // reducer reads the local rather than state.
                        state.copy(isPlaying = isPlaying)
                    }
            }

            // Example: BUFFERING with a null message gives isLoading true, animateMessage true and
            // the buffering title. BUFFERING with a non-empty message gives animateMessage false,
            // and the warning is kept only if state.isPlaying is true.
            processorStreamList.add { actions ->
                actions.ofType(PlaybarAction.StreamStatusUpdated::class.java)
                    .reduceState { state, action: PlaybarAction.StreamStatusUpdated ->
                        // Read the stream state (action.state)
                        streamState = action.state
                        // UNKNOWN and PRELOADING also count as loading here, so the buffering
                        // title replaces the image string for them too.
                        val loadingState = isLoadingState(isPlaying, streamState)
                        val warningMessage = action.message

                        // Animate when audio is buffering and is NOT due to a network issue
                        val animate = loadingState && warningMessage.isNullOrEmpty()
                        // Hide warning once user has hit stop button
                        val canShowWarning = state.isPlaying.takeIf { it } != null
                        // When disconnected, this yields the network error title whatever the
                        // stream state is.
                        val title = titleFor(
                            isNetworkConnected,
                            resourceProvider,
                            loadingState,
                            streamState,
                            artistImageResource ?: loadingAudioText
                        )

                        // canShowWarning is true only when the previous state.isPlaying is true;
                        // otherwise warningMessage is cleared to null.
                        state.copy(
                            isLoading = loadingState,
                            title = title,
                            animateMessage = animate,
                            warningMessage = if (canShowWarning) warningMessage else null
                        )
                    }
            }

            // Copies the selection flag straight from the action, with no link to the locals.
            processorStreamList.add { actions ->
                actions.ofType(PlaybarAction.StreamSelectedUpdate::class.java)
                    .reduceState { state, action: PlaybarAction.StreamSelectedUpdate ->
                        state.copy(isSelected = action.isSelected)
                    }
            }

            processorStreamList.add { actions ->
                actions.ofType(PlaybarAction.ForceScrollActionChanged::class.java)
                    .reduceState { state, action: PlaybarAction.ForceScrollActionChanged ->
                        state.copy(forceScrollAction = action.forceScrollAction)
                    }
            }

            // Only streamModel is cleared here; the title and loading fields keep their last
            // values.
            processorStreamList.add { actions ->
                actions.ofType(PlaybarAction.ClearStreamModel::class.java)
                    .reduceState { state, _: PlaybarAction.ClearStreamModel ->
                        state.copy(streamModel = null)
                    }
            }

            // A null message means connected; any non-null message marks the bar disconnected and
            // switches the title to the network error string.
            processorStreamList.add { actions ->
                actions.ofType(PlaybarAction.NetworkMessageChanged::class.java)
                    .reduceState { state, action: PlaybarAction.NetworkMessageChanged ->
                        isNetworkConnected = action.message == null
                        val playbarTitle = if (!isNetworkConnected) {
                            resourceProvider.getString(R.string.error_network_title)
                        } else {
                            // On reconnect the title falls back to the image string or buffering
                            // text without checking the stream state. The next StreamStatusUpdated
                            // recomputes it.
                            artistImageResource ?: loadingAudioText
                        }

                        state.copy(
                            networkErrorMessage = action.message,
                            title = playbarTitle
                        )
                    }
            }

            // Dismisses the current network message when the user asks to retry
            processorStreamList.add { actions ->
                actions.ofType(PlaybarAction.ErrorRefreshClicked::class.java)
                    .reduceState { state, _: PlaybarAction.ErrorRefreshClicked ->
                        messageBus.dismiss(state.networkErrorMessage)
                        // Dismissal is a side effect on the message bus; this reducer leaves
                        // networkErrorMessage as it is.
                        state
                    }
            }
        }
    }

    //region private helper methods
    private fun isLoadingState(
        isPlaying: Boolean,
        streamState: StreamStatus.State?
    ): Boolean {
        // UNKNOWN counts as loading, so before the first status update arrives the bar reads as
        // loading. The result depends on the stream state alone.
        return streamState == StreamStatus.State.BUFFERING
                || streamState == StreamStatus.State.PRELOADING
                || streamState == StreamStatus.State.UNKNOWN
    }

    /**
     * The order of the when branches sets the priority. Example: disconnected plus BUFFERING gives
     * the network error title. Connected, not loading, PLAYING with artistTitle "A" gives "A". A
     * null artistTitle yields a null title.
     */
    private fun titleFor(
        isNetworkConnected: Boolean,
        resourceProvider: IResourceProvider,
        isLoadingState: Boolean,
        state: StreamStatus.State?,
        artistTitle: String?
    ): String? {
        return when {
            !isNetworkConnected -> resourceProvider.getString(R.string.error_network_title)
            // Uses the buffering string from resources directly, not the loadingAudioText captured
            // in invoke.
            isLoadingState -> resourceProvider.getString(R.string.buffering_audio)
            state === StreamStatus.State.PLAYING -> artistTitle
            else -> artistTitle
        }
    }
    //endregion
}
