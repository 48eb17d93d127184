/*
 * Turns a restart-availability flag into a state reducer built with the controls of the playbar
 * data passed at construction.
 */
package com.global.playbar.expanded

import com.global.playbar.data.RestartablePlaybarData

internal class LiveRestartToReducer(
    private val playbarData: RestartablePlaybarData
) : (Boolean) -> (ExpandedPlaybarState) -> ExpandedPlaybarState {
    override fun invoke(restartIsAvailable: Boolean) = ExpandedPlaybarReducers.updateLiveRestartAvailability(
        restartIsAvailable,
        playbarData.controls
    )
}
