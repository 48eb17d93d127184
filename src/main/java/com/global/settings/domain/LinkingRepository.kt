package com.global.settings.domain

/**
 * The account's link with Alexa on the backend.
 */
interface LinkingRepository
