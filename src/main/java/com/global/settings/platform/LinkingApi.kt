package com.global.settings.platform

/**
 * The BFF's account linking with Alexa.
 */
interface LinkingApi
