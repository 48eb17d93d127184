/*
 * Matches the updates map against the registered handlers. For each registration, it takes the
 * items stored under the revision type name for that sync type and calls update when there are
 * any. The result is true only when every registration either handled its items or had none. The
 * work runs on the background scheduler, and failures are logged, then passed on.
 */
package com.global.subsync.revision

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.data.bff.subsync.getRevisionType
import com.global.logger.api.android_logger.Logger
import io.reactivex.rxjava3.core.Single

/**
 * Hands the updates of each revision type to the RevisionUpdatings registered for it.
 */
interface RevisionDispatchManager {

    /**
     * Emits whether every update was handled.
     */
    fun dispatch(items: Map<String, List<HashMap<String, Any>>>): Single<Boolean>

    class Impl(
        private val store: RevisionUpdatingStore,
        private val schedulers: SchedulerProvider
    ) : RevisionDispatchManager {

        override fun dispatch(items: Map<String, List<HashMap<String, Any>>>): Single<Boolean> =
            Single.fromCallable {
                // Works on the list the store returns when the callable runs, so a registration
                // added during dispatch waits for the next call.
                store.registered()
                    .map { (syncType, updating) ->
                        val data = items[getRevisionType(syncType).name]
                        // No items counts as handled, so updates for only one type leave other
                        // handlers untouched and still yield true. map runs every handler before
                        // all checks the results, so a false from one handler does not skip the
                        // later ones.
                        if (data.isNullOrEmpty()) true else updating.update(syncType, data)
                    }
                    .all { it }
            }
                .doOnError { LOG.e("Dispatching updates failed", it) }
                .subscribeOn(schedulers.background)

        companion object {
            private val LOG = Logger.FACTORY.create(RevisionDispatchManager::class.java)
        }
    }
}
