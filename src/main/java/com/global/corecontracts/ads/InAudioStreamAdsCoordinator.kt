package com.global.corecontracts.ads

import io.reactivex.rxjava3.core.Single

/**
 * In-audio stream ads: ads are inserted by the ad server into the stream itself, so a stream URL
 * carries the listener's ad parameters, and a listening session is reported while audio plays.
 */
interface InAudioStreamAdsCoordinator {

    /**
     * The stream URL with the ad parameters added.
     */
    fun decorateUrl(url: String): Single<String>

    fun onSessionStarted(appName: String)

    fun onSessionEnded()
}
