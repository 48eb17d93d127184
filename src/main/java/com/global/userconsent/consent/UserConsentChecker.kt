package com.global.userconsent.consent

/**
 * Whether the user has consented to one vendor's use of their data (the consent module provides
 * one per vendor, e.g. AppsFlyer's).
 */
fun interface UserConsentChecker {
    fun hasConsent(): Boolean
}
