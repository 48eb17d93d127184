package com.global.core

/**
 * Source of the advertising information sent with ad requests.
 */
interface AdInfoProvider
