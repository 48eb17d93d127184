/*
 * Seeks the stream forward as a side effect when a Unit signal is mapped, then returns
 * emptyReducer() as the state update.
 */
package com.global.playbar.expanded

import com.global.playbar.expanded.ExpandedPlaybarReducers.emptyReducer
import com.global.playbar.playback.MediaStreamInteractor
import kotlin.Unit

/** Seeks forward by relevant amount*/
internal class SeekForwardReducer(
    private val stream: MediaStreamInteractor
) : (Unit) -> (ExpandedPlaybarState) -> ExpandedPlaybarState {
    override fun invoke(it: Unit): (ExpandedPlaybarState) -> ExpandedPlaybarState {
        stream.seekForward()
        return emptyReducer()
    }
}
