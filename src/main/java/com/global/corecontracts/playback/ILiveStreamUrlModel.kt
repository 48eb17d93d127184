package com.global.corecontracts.playback

import io.reactivex.rxjava3.core.Single

/**
 * Builds the stream URL of a live station.
 */
interface ILiveStreamUrlModel {

    /**
     * The URL to play the station's live stream from, as the listener's settings shape it.
     */
    fun getStreamUrl(): Single<String>
}
