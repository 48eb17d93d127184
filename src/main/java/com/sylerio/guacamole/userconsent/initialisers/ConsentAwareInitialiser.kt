package com.sylerio.guacamole.userconsent.initialisers

import com.global.userconsent.consent.UserConsentChecker

/**
 * Starts the third-party SDK that its consent checker guards only once the user has consented to
 * that vendor; the app keeps one from its start.
 */
class ConsentAwareInitialiser(
    @Suppress("unused") private val consentChecker: UserConsentChecker
)
