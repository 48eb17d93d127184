/*
 * Two MVI actions for the autoplay settings screen: an initial one and a next-episode toggle.
 */
package com.global.autoplay_settings.ui

import com.global.guacamole.mvi3.MviAction

sealed class AutoplaySettingsAction : MviAction {
    object InitialAction : AutoplaySettingsAction()
    data class ToggleNextEpisode(val enabled: Boolean) : AutoplaySettingsAction()
}
