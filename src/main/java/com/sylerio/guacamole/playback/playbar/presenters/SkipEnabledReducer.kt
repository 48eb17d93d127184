/*
 * Maps a change in whether skip is enabled to a single state-update function. The current state
 * argument is ignored, and the Observable completes after that one item.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.playbar.data.ui.PlaybarState
import io.reactivex.rxjava3.core.Observable

internal object SkipEnabledReducer :
    (PlaybarAction.OnSkipEnabledChanged, PlaybarState) -> Observable<(PlaybarState) -> PlaybarState> {

    override fun invoke(
        action: PlaybarAction.OnSkipEnabledChanged,
        state: PlaybarState
    ): Observable<(PlaybarState) -> PlaybarState> =
        Observable.just(RedesignedPlaybarReducers.skipEnabled(action.isEnabled))
}
