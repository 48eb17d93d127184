package com.global.settings.ui.adapter

import com.global.settings.ui.AlexaStatus

/**
 * The Alexa row: shown once Alexa linking is offered, with whether the account is linked.
 */
interface AlexaSettingsView {
    fun enableAlexa(alexaStatus: AlexaStatus)
}
