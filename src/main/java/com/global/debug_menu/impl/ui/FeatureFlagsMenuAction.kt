/*
 * Defines the intents the feature-flag debug menu sends through the MVI pipeline. Commands without
 * input are singleton objects, while search and per-flag edits are data classes carrying their
 * payload.
 */
package com.global.debug_menu.impl.ui

import com.global.debug_menu.impl.domain.FeatureFlagMenuItem
import com.global.guacamole.mvi3.MviAction

sealed class FeatureFlagsMenuAction: MviAction {
    data object ApplyChangesAction : FeatureFlagsMenuAction()
    data object ResetAction : FeatureFlagsMenuAction()
    data object OnBackPressedAction : FeatureFlagsMenuAction()
    data object GetFeaturesAction : FeatureFlagsMenuAction()
    data class SearchAction(
        val searchTerm: String,
    ) : FeatureFlagsMenuAction()

    /**
     * Carries the whole menu item rather than an identifier, so the receiver gets the item's data
     * as the UI had it.
     */
    data class ToggleFeatureAction(
        val featureFlagMenuItem: FeatureFlagMenuItem,
    ) : FeatureFlagsMenuAction()

    data class ChangeSourceAction(
        val featureFlagMenuItem: FeatureFlagMenuItem,
    ) : FeatureFlagsMenuAction()
}
