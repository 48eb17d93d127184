/*
 * Turns edited debug menu items into writes on the debug provider. Items marked local switch their
 * feature to local storage and store the item's enabled value. Every other configured feature is
 * set back to Amplitude.
 */
package com.global.debug_menu.impl.domain

import com.global.feature_toggle.api.DebugFeatureFlagProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureToggleSource
import io.reactivex.rxjava3.core.Completable

class ApplyFeatureFlagsChangesUseCase(
    private val features: List<Feature>,
    private val debugFeatureFlagProvider: DebugFeatureFlagProvider,
) {

    operator fun invoke(featuresChanges: List<FeatureFlagMenuItem>): Completable {
        val localOverrideFeatureItems = featuresChanges.filter { it.isLocalSource }
        val localSourceFeatures = mutableListOf<Feature>()
        val completables = mutableListOf<Completable>()

        // Items whose key matches no feature are skipped. When several features share a key, only
        // the first one is used.
        localOverrideFeatureItems.forEach { item ->
            features.firstOrNull { it.key == item.key }?.let { feature ->
                localSourceFeatures += feature
                completables += debugFeatureFlagProvider.setSource(feature, FeatureToggleSource.LOCAL_STORAGE)
                completables += debugFeatureFlagProvider.setLocalValueEnabled(feature, item.isEnabled)
            }
        }

        val amplitudeOverriddenFeatures = features - localSourceFeatures.toSet()
        amplitudeOverriddenFeatures.forEach { completables += debugFeatureFlagProvider.setSource(it, FeatureToggleSource.AMPLITUDE) }

        // Subscribes to all writes together, so each feature's source and value writes are not
        // sequenced. Completes when every write completes, or immediately when the list is empty.
        return Completable.mergeArray(*completables.toTypedArray())
    }
}
