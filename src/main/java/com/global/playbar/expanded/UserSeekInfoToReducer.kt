/*
 * A stateless singleton that maps each SeekInfo to the updateSeekInfo reducer, which writes it
 * into the expanded playbar state.
 */
package com.global.playbar.expanded

import com.global.playbar.playback.SeekInfo

@Suppress("ReplaceSingleLineLet")
@SuppressWarnings("TooManyFunctions")
internal object UserSeekInfoToReducer : (SeekInfo) -> ((ExpandedPlaybarState) -> ExpandedPlaybarState) {
        override fun invoke(it: SeekInfo) = ExpandedPlaybarReducers.updateSeekInfo(it)
}
