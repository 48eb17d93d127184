/*
 * Emits one state-update function carrying action.subtitle, then completes. The state passed in is
 * not read, because the returned function receives the state when it is applied.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.playbar.data.ui.PlaybarState
import io.reactivex.rxjava3.core.Observable

internal object SubtitleUpdatedReducer :
    (PlaybarAction.OnSubtitleUpdated, PlaybarState) -> Observable<(PlaybarState) -> PlaybarState> {

    override fun invoke(
        action: PlaybarAction.OnSubtitleUpdated,
        state: PlaybarState
    ): Observable<(PlaybarState) -> PlaybarState> =
        Observable.just(RedesignedPlaybarReducers.subtitle(action.subtitle))
}
