/*
 * One feature's debug menu row: its current state, its Amplitude value and its local-override
 * flag.
 */
package com.global.debug_menu.impl.domain

data class FeatureFlagMenuItem(
    val name: String,
    val key: String,
    val description: String,
    val isEnabled: Boolean,
    val isEnabledAmplitudeValue: Boolean,
    val isLocalSource: Boolean,
)
