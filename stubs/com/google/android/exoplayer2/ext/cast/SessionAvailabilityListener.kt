// Stand-in for ExoPlayer 2's cast extension, which the registry does not serve at 2.19.1: told when
// a Cast session starts or ends.
package com.google.android.exoplayer2.ext.cast

interface SessionAvailabilityListener {
    fun onCastSessionAvailable()

    fun onCastSessionUnavailable()
}
