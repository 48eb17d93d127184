package com.global.navigation.deeplink.deferred

import io.reactivex.rxjava3.core.Maybe

/**
 * A deep link that arrived with the install (the user followed a link before the app was
 * installed) and is opened on first launch.
 */
interface DeferredDeepLink {
    /**
     * The deferred link's address, once; empty when there is none.
     */
    fun getDeepLink(): Maybe<String>
}
