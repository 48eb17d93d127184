// Stand-in for the Sourcepoint CMP SDK, which the registry does not serve: the consent a user gave.
package com.sourcepoint.cmplibrary.model.exposed

class SPConsents(val gdpr: SPGDPRConsent? = null)

class SPGDPRConsent(val consent: GDPRConsent? = null)

class GDPRConsent(val euconsent: String? = null)
