package com.global.core

import io.reactivex.rxjava3.core.Observable

/**
 * Whether the app is in the foreground.
 */
interface IBackgroundWatcher {
    /**
     * The current state at once, then each change: true in the foreground, false in the
     * background.
     */
    val stateObservable: Observable<Boolean>

    /**
     * When the app last went to the background (epoch ms); 0 if it has not yet.
     */
    val lastBackgroundedMs: Long
}
