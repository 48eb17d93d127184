package com.global.core

import android.content.Context

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

/**
 * Emits keys every pollingIntervalMs while both enabled and switched on by setWatcherState.
 *
 * @param enabled false keeps the watcher off whatever setWatcherState says.
 * @param keys the dependency keys sent with each poll.
 */
class DependencyKeyPollingWatcher @JvmOverloads constructor(
    private val context: Context? = null,
    private val pollingIntervalMs: Long = DEFAULT_POLLING_INTERVAL_MS,
    private val enabled: Boolean = true,
    private val keys: List<String> = emptyList()
) : IDependencyKeyPollingWatcher {

    private val active = BehaviorSubject.createDefault(false)

    override fun setWatcherState(active: Boolean) {
        this.active.onNext(active && enabled)
    }

    override val pollingObservable: Observable<List<String>> = active
        .distinctUntilChanged()
        .switchMap { isActive ->
            if (isActive) {
                Observable.interval(pollingIntervalMs, pollingIntervalMs, TimeUnit.MILLISECONDS).map { keys }
            } else {
                Observable.empty()
            }
        }

    companion object {
        const val DEFAULT_POLLING_INTERVAL_MS = 60_000L
    }
}
