/*
 * Declares feature flag checks as RxJava 3 and RxJava 2 observables, plus a call that preloads
 * flags.
 */
package com.global.corecontracts.configuration

import com.global.guacamole.data.configuration.Feature

import io.reactivex.rxjava3.core.Observable

interface FeatureFlagProvider {

    fun isEnabled(feature: Feature): Observable<Boolean>

    fun isEnabledRx2(feature: Feature): io.reactivex.Observable<Boolean>

    fun preloadFeatureFlags()
}
