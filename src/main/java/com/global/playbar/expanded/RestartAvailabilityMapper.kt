/*
 * Follows the restart availability of restartable playbar data and emits one reducer for each
 * availability flag.
 */
package com.global.playbar.expanded

import com.global.playbar.data.RestartablePlaybarData
import io.reactivex.ObservableSource

internal object RestartAvailabilityMapper :
    (RestartablePlaybarData) -> ObservableSource<out (ExpandedPlaybarState) -> ExpandedPlaybarState> {
    override fun invoke(playbarData: RestartablePlaybarData) = playbarData.canRestart()
        .map(LiveRestartToReducer(playbarData))
}
