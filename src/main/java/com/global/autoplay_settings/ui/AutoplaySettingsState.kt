/*
 * Screen state holding the next-episode autoplay flag, which is enabled by default.
 */
package com.global.autoplay_settings.ui

import com.global.guacamole.mvi3.MviState

data class AutoplaySettingsState(
    val nextEpisode: Boolean = true
) : MviState
