package com.sylerio.guacamole.userconsent.initialisers

import com.global.userconsent.consent.UserConsentChecker

/**
 * Starts a vendor's SDK only where its consent checker allows it; the app's consent module builds
 * one from the vendor's checker (the Facebook one) and the app holds it from start-up.
 */
class ConsentAwareInitialiser(private val userConsentChecker: UserConsentChecker)
