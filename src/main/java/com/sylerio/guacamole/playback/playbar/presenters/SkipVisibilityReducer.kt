/*
 * Turns a skip visibility change into one state-update function wrapped in Observable.just. The
 * incoming state is unused, so the result depends only on action.isVisible.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.playbar.data.ui.PlaybarState
import io.reactivex.rxjava3.core.Observable

internal object SkipVisibilityReducer :
    (PlaybarAction.OnSkipVisibilityChanged, PlaybarState) -> Observable<(PlaybarState) -> PlaybarState> {

    override fun invoke(
        action: PlaybarAction.OnSkipVisibilityChanged,
        state: PlaybarState
    ): Observable<(PlaybarState) -> PlaybarState> =
        Observable.just(RedesignedPlaybarReducers.skipVisibility(action.isVisible))
}
