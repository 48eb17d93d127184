/*
 * Reads the BFF settings and copies their two Alexa flags into an AlexaStatus; an error from the
 * request is passed through unchanged by map.
 */
package com.global.settings.platform

import com.global.settings.domain.SettingsRepository
import com.global.settings.ui.AlexaStatus
import io.reactivex.rxjava3.core.Single

class SettingsRepositoryImpl(private val settingsApi: SettingsApi) : SettingsRepository {
    override fun getAlexaStatus(): Single<AlexaStatus> =
        settingsApi.getSettings().map { AlexaStatus(isEnabled = it.alexaEnabled, isLinked = it.alexaLinked) }
}
