package com.sylerio.audioservice.service.playback.exo.player

import com.google.android.exoplayer2.Player

/**
 * Passes each playback state change of a player to its callback, while one is set.
 */
internal class PlaybackStateListener : Player.Listener {

    private var callback: ((PlaybackState) -> Unit)? = null

    fun setCallback(callback: ((PlaybackState) -> Unit)?) {
        this.callback = callback
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        callback?.invoke(PlaybackState.from(playbackState))
    }
}
