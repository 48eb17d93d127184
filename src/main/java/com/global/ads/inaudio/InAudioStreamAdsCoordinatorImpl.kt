package com.global.ads.inaudio

import com.global.ads.inaudio.dax.Dax
import com.global.corecontracts.ads.IConsentStringRepo
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import io.reactivex.rxjava3.core.Single

/**
 * In-audio ads through DAX: stream URLs carry the listener's consent string and data, and the
 * listening session is reported while audio plays.
 */
class InAudioStreamAdsCoordinatorImpl(
    private val dax: Dax,
    private val consentStringRepo: IConsentStringRepo,
) : InAudioStreamAdsCoordinator {

    override fun decorateUrl(url: String): Single<String> =
        consentStringRepo.consentStringObservable.first("").flatMap { consent -> dax.decorateUrl(url, consent) }

    override fun onSessionStarted(appName: String) = dax.startSession(appName)

    override fun onSessionEnded() = dax.endSession()
}
