/*
 * Handles a playback button state change by storing the new stream state in a shared ref. It then
 * emits one update that carries that state and a title recomputed from the shared title,
 * connectivity and loading refs.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.core.IResourceProvider
import com.global.guacamole.playback.streams.StreamStatus
import com.global.playbar.data.ui.PlaybarState
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.Ref

internal class PlaybackButtonStateReducer(
    private val streamState: Ref.ObjectRef<StreamStatus.State?>,
    private val title: Ref.ObjectRef<String?>,
    private val artist: Ref.ObjectRef<String?>,
    private val isInternetConnectionAvailable: Ref.BooleanRef,
    private val resourceProvider: IResourceProvider,
    private val isLoadingState: Ref.BooleanRef
) : (PlaybarAction.OnPlaybackButtonStateChanged, PlaybarState) -> Observable<(PlaybarState) -> PlaybarState> {

    override fun invoke(
        action: PlaybarAction.OnPlaybackButtonStateChanged,
        state: PlaybarState
    ): Observable<(PlaybarState) -> PlaybarState> {
        // Assigned before getTitle is called, so the streamState ref that getTitle receives
        // already holds this action's state.
        streamState.element = action.state
        // A null stored artist becomes an empty string, so the update never carries null for the
        // artist.
        return Observable.just(RedesignedPlaybarReducers.playbackButtonState(
            action.state,
            RedesignedPlaybarViewModel.getTitle(
                isInternetConnectionAvailable,
                resourceProvider,
                isLoadingState,
                streamState,
                title.element
            ),
            artist.element ?: ""
        ))
    }
}
