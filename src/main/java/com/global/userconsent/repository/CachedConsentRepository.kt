/*
 * Keeps the user's consent as decoded from an IAB TCF consent string in a DataStore. updateConsent
 * passes the raw string to the IAB repo, decodes it, and saves the consented vendor ids and
 * purpose ids as string sets, then a last-updated timestamp. hasConsent reads those sets back to
 * decide whether a vendor, or every vendor in a set, is allowed. Callbacks are tied to the
 * timestamp key, and a consent id and a first-time flag are stored alongside.
 */
package com.global.userconsent.repository

import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.DataStoreFactory
import com.global.logger.api.android_logger.Logger
import com.global.userconsent.consent.OnConsentUpdatedCallback
import com.global.userconsent.iab.IabConsentStringRepo
import com.global.userconsent.vendors.CustomVendor
import com.global.userconsent.vendors.Vendor
import com.iabtcf.decoder.TCString
import com.iabtcf.exceptions.TCStringDecodeException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class CachedConsentRepository(
    dataStoreFactory: DataStoreFactory,
    private val iabConsentRepo: IabConsentStringRepo
) : ConsentRepository {

    private val dataStore = dataStoreFactory.create(USER_CONSENT_DATA_STORE)

    override val consentStringObservable: Observable<String>
        get() = iabConsentRepo.consentStringObservable

    override fun hasConsent(vendor: Vendor): Boolean {
        val hasConsent = checkVendor(dataStore, vendor)
        val hasPurpose = checkPurposes(dataStore, vendor)

        LOG.d("Checking hasConsent for ${vendor::class.java.canonicalName}: purpose: $hasPurpose, vendor: $hasConsent")
        // Custom vendors are not part of the IAB vendor list, so only their purposes are checked
        return if (vendor is CustomVendor) hasPurpose else hasConsent && hasPurpose
    }

    /**
     * Stops at the first vendor without consent and returns false. An empty set fails the require
     * check with IllegalArgumentException.
     */
    override fun hasConsent(vendors: Set<Vendor>): Boolean {
        require(vendors.isNotEmpty()) { "Do not pass an empty set of vendors" }
        vendors.forEach {
            if (!hasConsent(it)) return false
        }

        return true
    }

    override fun addOnConsentUpdatedCallback(callback: OnConsentUpdatedCallback) {
        // The callback runs once for each value the timestamp observable emits, so it follows
        // every write of KEY_LAST_UPDATED.
        dataStore.getObservable(KEY_LAST_UPDATED, 0L)
            .map { callback.onConsentUpdated() }
            .subscribe()
    }

    private fun checkVendor(store: DataStore, vendor: Vendor): Boolean {
        val allowedVendors = store[KEY_VENDORS, emptySet<String>()]
        // Ids are stored as text, so the numeric id is matched as text. For example, id 755
        // matches "755".
        return vendor.id.toString() in allowedVendors
    }

    private fun checkPurposes(store: DataStore, vendor: Vendor): Boolean {
        val allowedPurposes = store[KEY_PURPOSES, emptySet<String>()]
        // Each purpose goes to Int and then to text so it matches the stored form, for example 1
        // becomes "1". A vendor with no purposes passes, because containsAll of an empty list is
        // true.
        val purposeIds = vendor.purposes().map { it.toInt().toString() }
        return allowedPurposes.containsAll(purposeIds)
    }

    @Synchronized
    override fun updateConsent(consentString: String) {
        try {
            iabConsentRepo.setConsentString(consentString)
            // The IAB repo receives the string before decoding. An undecodable string is still
            // handed over, while the stored sets keep their old values and only an error is
            // logged.
            val encodedString = TCString.decode(consentString)

            // Only the ids that have consent come back from the decoded string, and they are
            // stored as strings to match checkVendor and checkPurposes.
            val vendors = encodedString.vendorConsent.map { it.toString() }.toSet()
            val purposes = encodedString.purposesConsent.map { it.toString() }.toSet()

            dataStore.put(KEY_VENDORS, vendors)
            dataStore.put(KEY_PURPOSES, purposes)
            // Writing this key drives the callbacks registered through
            // addOnConsentUpdatedCallback.
            dataStore.put(KEY_LAST_UPDATED, System.currentTimeMillis())

        } catch (e: TCStringDecodeException) {
            LOG.e(e.toString())
        }
    }

    override var consentId: String
        get() = dataStore[KEY_CONSENT_ID, ""]
        set(consentId) {
            dataStore.put(KEY_CONSENT_ID, consentId)
        }

    /**
     * Defaults to true until setIsFirstTimeConsent has stored a value.
     */
    override fun isFirstTimeConsent(): Boolean = dataStore[IS_FIRST_TIME_CONSENT, true]

    override fun setIsFirstTimeConsent(isFirstTime: Boolean): Completable =
        dataStore.put(IS_FIRST_TIME_CONSENT, isFirstTime)

    companion object {
        val LOG = Logger.FACTORY.create("SOURCEPOINT-", CachedConsentRepository::class.java)
        const val USER_CONSENT_DATA_STORE =
            "com.global.userconsent.SOURCEPOINT_CONSENT_REPOSITORY"
        const val KEY_VENDORS = "com.global.userconsent.VENDORS"
        const val KEY_PURPOSES = "com.global.userconsent.PURPOSES"
        const val KEY_LAST_UPDATED = "com.global.userconsent.LAST_UPDATED"
        const val KEY_CONSENT_ID = "com.global.userconsent.CONSENT_ID"
        const val IS_FIRST_TIME_CONSENT = "com.global.userconsent.IS_FIRST_TIME_CONSENT"
    }
}
