package com.global.feature_toggle.api

import io.reactivex.rxjava3.core.Completable

/**
 * Local overrides of feature flags, set in the debug menu.
 */
interface DebugFeatureFlagProvider {

    fun isLocalValueEnabled(feature: Feature): Boolean

    fun setLocalValueEnabled(feature: Feature, isEnabled: Boolean): Completable

    fun getSourceType(feature: Feature): FeatureToggleSource

    fun setSource(feature: Feature, source: FeatureToggleSource): Completable
}
