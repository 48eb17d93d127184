/*
 * Drives EventSyncUseCase from three triggers: a one-off pass over the early topics at
 * construction, a pass over all topics on each timer tick while the foreground state is true, and
 * syncNow. Within a pass, topics run one after another. Each topic's failure is swallowed, so one
 * topic cannot stop the others or end the polling.
 */
package com.global.event_sync.domain.sync_service

import com.global.core.IBackgroundWatcher
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.event_sync.domain.EventSyncUseCase
import com.global.event_sync.domain.TopicSpec
import com.global.event_sync.domain.TopicSpecFactory
import com.global.logger.api.android_logger.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * Starts when built: topics marked isPullBeforeInitMain are pulled at once, then every topic is
 * pulled every POLL_INTERVAL_SECONDS while the app is in the foreground. A failed pull is logged
 * and tried again at the next poll.
 */
class PollingSyncService(
    private val eventSyncUseCase: EventSyncUseCase,
    private val schedulers: SchedulerProvider,
    backgroundWatcher: IBackgroundWatcher,
    private val topicSpecFactory: TopicSpecFactory,
) : SyncService {

    /**
     * Lazy, so the Koin lookups run on first use inside a deferred pass on the background
     * scheduler, not in the constructor.
     */
    private val topics: List<TopicSpec> by lazy { topicSpecFactory.create() }

    init {
        // The polling subscribes only after this first pass completes. defer keeps the topic
        // lookup off the constructor's thread.
        Completable.defer { sync(topics.filter { it.isPullBeforeInitMain }) }
            .andThen(
                backgroundWatcher.stateObservable
                    .switchMap { foregrounded ->
                        if (foregrounded) {
                            // An initial delay of 0 starts a pass as soon as the app is
                            // foregrounded. switchMap disposes the timer when the state changes.
                            // concatMapCompletable makes a tick that arrives during a running pass
                            // wait for it.
                            Observable.interval(0, POLL_INTERVAL_SECONDS, TimeUnit.SECONDS, schedulers.background)
                        } else {
                            // A background state emits nothing, so no tick fires until the state
                            // turns true again.
                            Observable.empty()
                        }
                    }
                    .concatMapCompletable { sync(topics) }
            )
            .subscribeOn(schedulers.background)
            .subscribe({}, { LOG.e("Event sync stopped", it) })
    }

    /**
     * Runs on its own subscription, apart from the polling chain, on the background scheduler.
     */
    override fun syncNow(): Completable = Completable.defer { sync(topics) }.subscribeOn(schedulers.background)

    /**
     * Topics sync in list order. onErrorComplete turns a logged failure into completion, so concat
     * moves on to the next topic. The returned Completable does not fail because of any topic.
     */
    private fun sync(specs: List<TopicSpec>): Completable =
        Completable.concat(
            specs.map { spec ->
                eventSyncUseCase(spec).doOnError { LOG.w("Sync of ${spec.topic} failed", it) }.onErrorComplete()
            }
        )

    private companion object {
        // Ticks are 60 seconds apart from the start of the timer. If a pass runs longer than this,
        // the queued tick starts the next pass right after it.
        const val POLL_INTERVAL_SECONDS = 60L
        val LOG = Logger.FACTORY.create(PollingSyncService::class.java)
    }
}
