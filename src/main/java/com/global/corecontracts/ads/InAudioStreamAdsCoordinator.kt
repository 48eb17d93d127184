package com.global.corecontracts.ads

import io.reactivex.rxjava3.core.Single

/**
 * Puts in-audio ads into an on-demand stream: the URL to play instead of the plain one.
 */
interface InAudioStreamAdsCoordinator {
    fun decorateUrl(url: String): Single<String>
}
