package com.global.feature_toggle.api

import io.reactivex.rxjava3.core.Observable

/**
 * Flag state is read per Feature. observePayload takes clazz because T is erased at runtime, so
 * implementations need it to produce a value of that type.
 */
interface FeatureFlagProvider {
    /**
     * Returns value of the feature flag.
     *
     * @param feature feature toggle to check.
     * @return value of feature flag
     */
    fun isEnabled(feature: Feature): Boolean

    /**
     * Observes feature flag payload.
     *
     * @param feature feature toggle to observe.
     * @param defaultValue default payload value.
     * @return observable emitting feature flag payload
     */
    fun <T : Any> observePayload(feature: Feature, defaultValue: T, clazz: Class<T>): Observable<T>

    /**
     * Observes feature flag changes.
     *
     * @param feature feature toggle to observe.
     * @return observable emitting feature flag state
     */
    fun observeState(feature: Feature): Observable<Boolean>

    /**
     * Preloads feature flags state.
     */
    fun preloadFeatureFlags()
}
