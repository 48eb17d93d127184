/*
 * Builds one reducer per playbar data item that sets whether the playback speed control is
 * enabled, together with the current playback speed.
 */
package com.global.playbar.expanded

import com.global.guacamole.playback.streams.StreamType
import com.global.playbar.data.PlaybarDataInteractor

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class PlaybackSpeedEnabledMapper(
    private val getCurrentPlaybackSpeedUseCase: GetCurrentPlaybackSpeedUseCase
) : (Pair<PlaybarDataInteractor<*>, Boolean>) -> ObservableSource<(ExpandedPlaybarState) -> ExpandedPlaybarState> {

    override fun invoke(
        pair: Pair<PlaybarDataInteractor<*>, Boolean>
    ): ObservableSource<(ExpandedPlaybarState) -> ExpandedPlaybarState> {
        val (playbackData, isPlaybackSpeedFfEnabled) = pair
        // The feature flag must be on and the stream must be CATCH_UP or PODCAST; a LIVE_RESTART
        // stream stays disabled even with the flag on.
        val enabled = isPlaybackSpeedFfEnabled &&
                (playbackData.streamType == StreamType.CATCH_UP || playbackData.streamType == StreamType.PODCAST)
        // The speed is read once, when the reducer is built, not when it is applied to state.
        return Observable.just(
            ExpandedPlaybarReducers.updatePlaybackSpeedEnabled(
                enabled,
                getCurrentPlaybackSpeedUseCase()
            )
        )
    }
}
