/*
 * Wraps each seek-info value in the seek-info update reducer from ExpandedPlaybarReducers.
 */
package com.global.playbar.expanded

import com.global.playbar.playback.SeekInfo

internal object SeekInfoToReducer : (SeekInfo) -> (ExpandedPlaybarState) -> ExpandedPlaybarState {
    override fun invoke(it: SeekInfo) = ExpandedPlaybarReducers.updateSeekInfo(it)
}
