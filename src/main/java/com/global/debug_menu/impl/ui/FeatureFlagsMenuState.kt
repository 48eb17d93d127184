/*
 * Holds the menu state: a baseline list, pending edits, the searched subset on screen, plus flags
 * for the apply button and relaunching.
 */
package com.global.debug_menu.impl.ui

import com.global.debug_menu.impl.domain.FeatureFlagMenuItem
import com.global.guacamole.mvi3.MviState

data class FeatureFlagsMenuState(
    val initialList: List<FeatureFlagMenuItem> = emptyList(),
    val changesList: List<FeatureFlagMenuItem> = emptyList(),
    val displayList: List<FeatureFlagMenuItem> = emptyList(),

    val showApplyButton: Boolean = false,
    val relaunchApp: Boolean = false
) : MviState
