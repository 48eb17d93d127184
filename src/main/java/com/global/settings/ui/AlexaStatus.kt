/*
 * Holds two Alexa flags, enabled and linked, both false by default.
 */
package com.global.settings.ui

data class AlexaStatus(
    val isEnabled: Boolean = false,
    val isLinked: Boolean = false
)
