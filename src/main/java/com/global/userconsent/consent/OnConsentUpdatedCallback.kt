package com.global.userconsent.consent

/**
 * Called when the stored consent changes.
 */
fun interface OnConsentUpdatedCallback {
    fun onConsentUpdated()
}
