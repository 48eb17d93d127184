package com.global.corecontracts.ads

/**
 * Holds the IAB consent string that the in-audio ads send with a stream request.
 */
interface IConsentStringRepo
