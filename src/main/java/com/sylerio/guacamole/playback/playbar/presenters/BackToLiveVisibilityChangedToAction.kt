/*
 * Turns a back-to-live visibility intent into an action that shows the control only when the
 * multiplexer's current stream is a live restart stream.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamType

internal class BackToLiveVisibilityChangedToAction(private val streamMultiplexer: IStreamMultiplexer
) : (PlaybarIntent.OnBackToLiveVisibilityChanged) -> PlaybarAction.OnBackToLiveVisibilityChanged {
    override fun invoke(intent: PlaybarIntent.OnBackToLiveVisibilityChanged): PlaybarAction.OnBackToLiveVisibilityChanged {
        // Read on each call, so the result follows the current stream; isVisible true on any other
        // stream type still yields false.
        val isOnRestartStream: Boolean = streamMultiplexer.streamInfo.streamIdentifier.streamType == StreamType.LIVE_RESTART
        return PlaybarAction.OnBackToLiveVisibilityChanged(
            isVisible = intent.isVisible && isOnRestartStream
        )
    }
}
