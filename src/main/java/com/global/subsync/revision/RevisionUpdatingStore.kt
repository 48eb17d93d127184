package com.global.subsync.revision

import com.global.guacamole.data.bff.subsync.SyncType

/**
 * Who handles the updates of each sync type.
 */
interface RevisionUpdatingStore {

    fun register(syncType: SyncType, revisionUpdating: RevisionUpdating)

    fun registered(): List<Pair<SyncType, RevisionUpdating>>

    class Impl : RevisionUpdatingStore {

        private val registrations = mutableListOf<Pair<SyncType, RevisionUpdating>>()

        /**
         * Registering the same pair again replaces nothing and adds nothing.
         */
        @Synchronized
        override fun register(syncType: SyncType, revisionUpdating: RevisionUpdating) {
            val registration = syncType to revisionUpdating
            if (registration !in registrations) {
                registrations += registration
            }
        }

        @Synchronized
        override fun registered(): List<Pair<SyncType, RevisionUpdating>> = registrations.toList()
    }
}
