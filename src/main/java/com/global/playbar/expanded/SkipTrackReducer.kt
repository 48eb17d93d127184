/*
 * Skips the current stream when a Unit signal is mapped. The skip runs before emptyReducer() is
 * returned as the state update.
 */
package com.global.playbar.expanded

import com.global.playbar.expanded.ExpandedPlaybarReducers.emptyReducer
import com.global.playbar.playback.MediaStreamInteractor
import kotlin.Unit

/** Skips the current stream */
internal class SkipTrackReducer(private val stream: MediaStreamInteractor) :
    (Unit) -> (ExpandedPlaybarState) -> ExpandedPlaybarState {
    override fun invoke(it: Unit): (ExpandedPlaybarState) -> ExpandedPlaybarState {
        stream.skipTrack()
        return emptyReducer()
    }
}
