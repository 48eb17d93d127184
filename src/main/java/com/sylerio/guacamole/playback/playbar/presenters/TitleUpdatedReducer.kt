/*
 * Stores the newest title and artist in shared refs, then emits one update. Its displayed title
 * comes from getTitle, which is given those refs along with the connectivity, loading and
 * stream-state refs.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.core.IResourceProvider
import com.global.guacamole.playback.streams.StreamStatus
import com.global.playbar.data.ui.PlaybarState
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.Ref

internal class TitleUpdatedReducer(
    private val title: Ref.ObjectRef<String?>,
    private val artist: Ref.ObjectRef<String?>,
    private val isInternetConnectionAvailable: Ref.BooleanRef,
    private val resourceProvider: IResourceProvider,
    private val isLoadingState: Ref.BooleanRef,
    private val streamState: Ref.ObjectRef<StreamStatus.State?>
) : (PlaybarAction.OnTitleUpdated, PlaybarState) -> Observable<(PlaybarState) -> PlaybarState> {

    override fun invoke(
        action: PlaybarAction.OnTitleUpdated,
        state: PlaybarState
    ): Observable<(PlaybarState) -> PlaybarState> {
        // Both are stored before the update is built, so a later playback button change that is
        // given the same refs can rebuild the title without a new title action.
        title.element = action.title
        artist.element = action.artist
        // Unlike the title, the artist goes straight into the update, with null mapped to an empty
        // string.
        return Observable.just(RedesignedPlaybarReducers.title(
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
