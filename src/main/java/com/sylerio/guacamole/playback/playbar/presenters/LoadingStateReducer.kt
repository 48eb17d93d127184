/*
 * Records the latest loading flag in a shared BooleanRef and emits one state-update function that
 * applies the flag.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.playbar.data.ui.PlaybarState
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.Ref

internal class LoadingStateReducer(private val isLoadingState: Ref.BooleanRef) :
    (PlaybarAction.OnLoadingStateChanged, PlaybarState) -> Observable<(PlaybarState) -> PlaybarState> {

    override fun invoke(
        action: PlaybarAction.OnLoadingStateChanged,
        state: PlaybarState
    ): Observable<(PlaybarState) -> PlaybarState> {
        // Set before returning, so any reducer given the same ref sees the new flag on its next
        // call.
        isLoadingState.element = action.isLoading
        return Observable.just(RedesignedPlaybarReducers.loading(action.isLoading))
    }
}
