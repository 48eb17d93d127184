package com.global.feature_toggle.api

/**
 * What the debug menu shows beside a local override: the value Amplitude gives.
 */
interface FeatureFlagsDebugMenuProvider {

    fun isAmplitudeFlagEnabled(feature: Feature): Boolean
}
