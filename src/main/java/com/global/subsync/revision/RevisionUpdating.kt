package com.global.subsync.revision

import com.global.guacamole.data.bff.subsync.SyncType

/**
 * Stores the updates of the sync types it registered for.
 */
interface RevisionUpdating {

    /**
     * Registers this in the RevisionUpdatingStore for its sync types.
     */
    fun register()

    /**
     * Handles the items that arrived for syncType; returns whether they were handled.
     */
    fun update(syncType: SyncType, data: List<HashMap<String, Any>>): Boolean
}
