/*
 * Defines the actions the feature flags debug menu sends to its presenter, with one case for each
 * screen action and a payload where the action needs one.
 */
package com.global.debug_menu.impl.ui

import com.global.debug_menu.impl.domain.FeatureFlagMenuItem
import com.global.guacamole.mvi3.MviIntent

sealed class FeatureFlagsMenuIntent : MviIntent {

    /**
     * The presenter passes this as its initial intent, so the first page load needs no user
     * action.
     */
    data object LoadPageIntent : FeatureFlagsMenuIntent()

    data object OnBackPressedIntent : FeatureFlagsMenuIntent()

    data class SearchIntent(val searchTerm: String) : FeatureFlagsMenuIntent()

    data class ToggleFeatureIntent(val featureFlagMenuItem: FeatureFlagMenuItem) : FeatureFlagsMenuIntent()

    data class ChangeSourceIntent(val featureFlagMenuItem: FeatureFlagMenuItem) : FeatureFlagsMenuIntent()

    data object ApplyChangesIntent : FeatureFlagsMenuIntent()

    data object ResetIntent : FeatureFlagsMenuIntent()
}
