package com.sylerio.audioservice.service.playback

import android.os.Bundle
import android.os.Parcelable

/**
 * Carries what to play in the extras of a media session request.
 */
object PlayBundle {
    private const val KEY_DATA = "com.sylerio.audioservice.PLAY_DATA"

    fun pack(data: Parcelable): Bundle = Bundle().apply { putParcelable(KEY_DATA, data) }

    /**
     * Null when the extras carry no play data.
     */
    fun unpack(bundle: Bundle): Parcelable? {
        bundle.classLoader = PlayBundle::class.java.classLoader
        @Suppress("DEPRECATION")
        return bundle.getParcelable(KEY_DATA)
    }
}
