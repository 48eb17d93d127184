package com.global.corecontracts.ads

import io.reactivex.rxjava3.core.Observable

/**
 * Holds the IAB consent string that the in-audio ads send with a stream request.
 */
interface IConsentStringRepo {

    val consentStringObservable: Observable<String>
}
