/*
 * Replaces any error in the seek-info stream with an empty SeekInfo.
 */
package com.global.playbar.expanded

import com.global.playbar.playback.SeekInfo

internal object EmptySeekInfoOnError : (Throwable) -> SeekInfo {
    override fun invoke(it: Throwable) = SeekInfo.EMPTY
}
