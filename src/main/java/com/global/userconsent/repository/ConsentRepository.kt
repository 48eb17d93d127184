package com.global.userconsent.repository

import com.global.userconsent.consent.OnConsentUpdatedCallback
import com.global.userconsent.vendors.Vendor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * The user's consent: the IAB consent string and the vendors and purposes it allows.
 */
interface ConsentRepository {
    val consentStringObservable: Observable<String>

    fun hasConsent(vendor: Vendor): Boolean

    fun hasConsent(vendors: Set<Vendor>): Boolean

    fun addOnConsentUpdatedCallback(callback: OnConsentUpdatedCallback)

    fun updateConsent(consentString: String)

    var consentId: String

    fun isFirstTimeConsent(): Boolean

    fun setIsFirstTimeConsent(isFirstTime: Boolean): Completable
}
