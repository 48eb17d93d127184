/*
 * Entry point for subscription changes and syncing. subscribeTo and unsubscribeFrom pass ids to
 * SyncModel on the background scheduler, and the single-id forms wrap the id in a one-element
 * list. sync skips the network when no handler is registered. Otherwise it fetches updates,
 * dispatches them and commits the revision only if dispatch reports every handler succeeded, so
 * any unhandled update brings the same range back on the next sync.
 */
package com.global.subsync.sync

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.data.bff.subsync.RevisionType
import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.global.subsync.api.SyncModel
import com.global.subsync.revision.RevisionDispatchManager
import com.global.subsync.revision.RevisionUpdatingStore
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Subscribes the user to items and brings their updates into the app.
 */
interface SyncManager {

    fun subscribeTo(type: RevisionType, id: String): Single<UpdatesResponse>

    fun subscribeTo(type: RevisionType, ids: List<String>): Single<UpdatesResponse>

    fun unsubscribeFrom(type: RevisionType, id: String): Single<UpdatesResponse>

    /**
     * Fetches the updates since the last sync and dispatches them; the revision moves on only
     * when all were handled.
     */
    fun sync(): Completable

    class Impl(
        private val syncModel: SyncModel,
        private val revisionDispatchManager: RevisionDispatchManager,
        private val revisionUpdatingStore: RevisionUpdatingStore,
        private val schedulers: SchedulerProvider
    ) : SyncManager {

        /**
         * Delegates to the list form, so background scheduling is applied there, once.
         */
        override fun subscribeTo(type: RevisionType, id: String): Single<UpdatesResponse> =
            subscribeTo(type, listOf(id))

        override fun subscribeTo(type: RevisionType, ids: List<String>): Single<UpdatesResponse> =
            syncModel.subscribe(type, ids).subscribeOn(schedulers.background)

        override fun unsubscribeFrom(type: RevisionType, id: String): Single<UpdatesResponse> =
            syncModel.unsubscribe(type, listOf(id)).subscribeOn(schedulers.background)

        /**
         * The registration check runs when sync() is called, not when the Completable is
         * subscribed, so a handler registered in between is not seen by this Completable.
         */
        override fun sync(): Completable =
            if (revisionUpdatingStore.registered().isEmpty()) {
                Completable.complete()
            } else {
                syncModel.fetchUpdates()
                    .flatMapCompletable { updates ->
                        revisionDispatchManager.dispatch(updates.items)
                            .doOnSuccess { handled -> if (handled) syncModel.commitRevision(updates.revision) }
                            .ignoreElement()
                    }
                    .subscribeOn(schedulers.background)
            }
    }
}
