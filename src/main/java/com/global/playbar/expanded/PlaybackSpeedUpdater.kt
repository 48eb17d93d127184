/*
 * Applies a new playback speed using only the first playbar data item. That item triggers the
 * speed-change use case, the result is logged against the item's stream universal id, and a
 * reducer carrying it is emitted. Later data emissions cannot repeat the change.
 */
package com.global.playbar.expanded

import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.PlaybarDataFactory

import io.reactivex.Observable

internal class PlaybackSpeedUpdater(
    private val playbarDataFactory: PlaybarDataFactory,
    private val changePlaybackSpeedUseCase: ChangePlaybackSpeedUseCase,
    private val analytics: PlaybarAnalytics,
) : (ExpandedPlaybarAction.UpdatePlaybackSpeed, ExpandedPlaybarState) -> Observable<(ExpandedPlaybarState) -> (ExpandedPlaybarState)> {

    override fun invoke(
        action: ExpandedPlaybarAction.UpdatePlaybackSpeed,
        state: ExpandedPlaybarState
    ): Observable<(ExpandedPlaybarState) -> (ExpandedPlaybarState)> =
        playbarDataFactory.playbarData()
            .take(1)
            .map {
                val updatedSpeed = changePlaybackSpeedUseCase(action.newPlaybackSpeed)
                // The speed the use case returns, not the requested one, is what gets logged and
                // stored.
                analytics.logPlaybackSpeedChanged(it.streamUniversalId, updatedSpeed.toString())
                ExpandedPlaybarReducers.updatePlaybackSpeed(updatedSpeed)
            }
}
