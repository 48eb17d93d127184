/*
 * MVI intents matching the actions: an initial intent and a next-episode toggle that carries the
 * requested value.
 */
package com.global.autoplay_settings.ui

import com.global.guacamole.mvi3.MviIntent

sealed class AutoplaySettingsIntent : MviIntent {
    object InitialIntent : AutoplaySettingsIntent()
    data class ToggleNextEpisode(val enabled: Boolean) : AutoplaySettingsIntent()
}
