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

    /** On the subscriber's thread, at once: the caller inflates the menu in its subscriber. */
    override fun getFeatureFlags(): Observable<Pair<Boolean, Boolean>> =
        Observable.fromCallable {
            featureFlagProvider.isEnabled(Feature.HOME_HUB) to featureFlagProvider.isEnabled(Feature.VIDEO_HUB)
        }
}
