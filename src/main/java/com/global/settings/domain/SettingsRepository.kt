/*
 * Gives the account's Alexa status as one asynchronous value, for the settings screen.
 */
package com.global.settings.domain

import com.global.settings.ui.AlexaStatus
import io.reactivex.rxjava3.core.Single

interface SettingsRepository {
    fun getAlexaStatus(): Single<AlexaStatus>
}
