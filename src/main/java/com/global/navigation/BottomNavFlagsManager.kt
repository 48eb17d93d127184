package com.global.navigation

import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import io.reactivex.rxjava3.core.Observable

/**
 * The flags that choose the bottom navigation menu.
 */
interface BottomNavFlagsManager {
    /**
     * Emits (home hub enabled, video hub enabled) once, from the flags' current values.
     */
    fun getFeatureFlags(): Observable<Pair<Boolean, Boolean>>
}

class BottomNavFlagsManagerImpl(
    private val featureFlagProvider: FeatureFlagProvider
) : BottomNavFlagsManager {

    override fun getFeatureFlags(): Observable<Pair<Boolean, Boolean>> =
        Observable.zip(
            featureFlagProvider.observeState(Feature.HOME_HUB).first(false).toObservable(),
            featureFlagProvider.observeState(Feature.VIDEO_HUB).first(false).toObservable()
        ) { isHomeEnabled, isVideoEnabled -> isHomeEnabled to isVideoEnabled }
}
