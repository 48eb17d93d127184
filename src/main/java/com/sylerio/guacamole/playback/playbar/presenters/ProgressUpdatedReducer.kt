package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.utils.data.round
import com.global.playbar.data.ui.PlaybarState
import io.reactivex.rxjava3.core.Observable

internal object ProgressUpdatedReducer :
    (PlaybarAction.OnProgressUpdated, PlaybarState) -> Observable<(PlaybarState) -> PlaybarState> {

    override fun invoke(
        action: PlaybarAction.OnProgressUpdated,
        state: PlaybarState
    ): Observable<(PlaybarState) -> PlaybarState> {
        // Float division, so a zero duration gives NaN or Infinity instead of throwing, and such
        // an update is skipped. For example, 1500 of 4000 gives 0.375.
        val userProgressRatio = action.userProgress.toFloat() / action.duration
        val liveProgressRatio = action.liveProgress.toFloat() / action.duration
        if (!userProgressRatio.isFinite() || !liveProgressRatio.isFinite()) return Observable.empty()
        // Both ratios are rounded to three places before they reach the state. The incoming state
        // is not read.
        return Observable.just(
            RedesignedPlaybarReducers.progressUpdate(
                userProgressRatio.round(3),
                liveProgressRatio.round(3))
        )
    }
}
