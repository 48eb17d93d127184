// Stand-in for ExoPlayer 2's cast extension, which the registry does not serve at 2.19.1: a player
// for a Cast device. With no device reachable, no session is ever available; the player stays idle
// and offers no commands, so the calls made on it are ignored.
package com.google.android.exoplayer2.ext.cast

import android.os.Looper
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.gms.cast.framework.CastContext

class CastPlayer(
    private val castContext: CastContext,
    private val mediaItemConverter: MediaItemConverter = DefaultMediaItemConverter()
) : SimpleBasePlayer(Looper.getMainLooper()) {

    private var sessionAvailabilityListener: SessionAvailabilityListener? = null

    val isCastSessionAvailable: Boolean
        get() = false

    fun setSessionAvailabilityListener(listener: SessionAvailabilityListener?) {
        sessionAvailabilityListener = listener
    }

    override fun getState(): State = State.Builder().build()
}
