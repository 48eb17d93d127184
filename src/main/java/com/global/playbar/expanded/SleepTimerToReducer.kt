/*
 * Turns a sleep-timer flag into the matching state reducer.
 */
package com.global.playbar.expanded

internal object SleepTimerToReducer : (Boolean) -> (ExpandedPlaybarState) -> ExpandedPlaybarState {
    override fun invoke(it: Boolean) = ExpandedPlaybarReducers.updateSleepTimer(it)
}
