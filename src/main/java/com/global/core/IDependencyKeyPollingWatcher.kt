package com.global.core

import io.reactivex.rxjava3.core.Observable

/**
 * Polls for changes of the data that a page's items depend on, while it is switched on.
 */
interface IDependencyKeyPollingWatcher {
    /**
     * Switches polling on (true) or off (false).
     */
    fun setWatcherState(active: Boolean)

    /**
     * Emits the watched keys on each poll while switched on.
     */
    val pollingObservable: Observable<List<String>>
}
