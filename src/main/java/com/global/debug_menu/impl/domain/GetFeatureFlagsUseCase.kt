package com.global.debug_menu.impl.domain

import com.global.feature_toggle.api.DebugFeatureFlagProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.feature_toggle.api.FeatureFlagsDebugMenuProvider
import com.global.feature_toggle.api.FeatureToggleSource

/**
 * Builds the debug menu items for all features, sorted by name.
 *
 * For debug menu purpose:
 * getting [isEnabledAmplitudeValue] for each feature to display its value received from Amplitude.
 */
class GetFeatureFlagsUseCase(
    private val features: List<Feature>,
    private val featureFlagProvider: FeatureFlagProvider,
    private val featureFlagsDebugMenuProvider: FeatureFlagsDebugMenuProvider,
    private val debugFeatureFlagProvider: DebugFeatureFlagProvider,
) {
    operator fun invoke(): List<FeatureFlagMenuItem> {
        // Any source other than LOCAL_STORAGE gives isLocalSource = false. Sorting uses the parsed
        // name, so distinct keys can end up with the same name.
        return features.map { feature ->
            FeatureFlagMenuItem(
                name = parseToggleNameFromKey(feature.key),
                key = feature.key,
                description = feature.description,
                isEnabled = featureFlagProvider.isEnabled(feature),
                isEnabledAmplitudeValue = featureFlagsDebugMenuProvider.isAmplitudeFlagEnabled(feature),
                isLocalSource = debugFeatureFlagProvider.getSourceType(feature) == FeatureToggleSource.LOCAL_STORAGE,
            )
        }.sortedBy { it.name }
    }

    /**
     * Parses key names into more readable names
     * Example: my_super_toggle_dig1 => My super toggle
     */
    private fun parseToggleNameFromKey(toggleKey: String): String {
        // Cuts from the first word that is "lig", "dig" or "gplay" followed by digits;
        // e.g. "new_ui_gplay12_0623" gives "New ui".
        return toggleKey
            .replace("_", " ")
            .lowercase()
            .replace(Regex(" (lig|dig|gplay)\\d.*$"), "")
            .removeSuffix(" ")
            .replaceFirstChar { it.uppercase() }
    }
}
