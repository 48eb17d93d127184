/*
 * Wraps the sync API and a revisions table. fetchUpdates reads the stored revision, asks the
 * server for updates since it and turns the JSON into a map from type name to item maps.
 * commitRevision stores a revision as text under one fixed key. A fetch stores nothing, so until
 * the caller commits, the next fetch asks from the same revision again.
 */
package com.global.subsync.api

import com.global.db.RevisionsEntity
import com.global.db.dao.RevisionsDao
import com.global.guacamole.data.bff.subsync.RevisionType
import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single

/**
 * Talks to the subscription sync API and keeps the last revision received, so each fetch asks
 * only for what changed since.
 */
interface SyncModel {

    fun subscribe(type: RevisionType, ids: List<String>): Single<UpdatesResponse>

    fun unsubscribe(type: RevisionType, ids: List<String>): Single<UpdatesResponse>

    /**
     * The updates since the last fetch, by revision type name. The revision is stored only after
     * the caller has handled the updates, through commitRevision.
     */
    fun fetchUpdates(): Single<Updates>

    fun commitRevision(revision: Long)

    data class Updates(val revision: Long, val items: Map<String, List<HashMap<String, Any>>>)

    class Impl(private val api: Api, private val revisionsDao: RevisionsDao) : SyncModel {

        private val gson = Gson()
        // TypeToken carries the list's element type to Gson, which the erased List class alone
        // cannot express.
        private val itemsType = object : TypeToken<List<HashMap<String, Any>>>() {}.type

        // The enum constant's name becomes the revision_type path segment.
        override fun subscribe(type: RevisionType, ids: List<String>): Single<UpdatesResponse> =
            api.subSyncApi.subscribe(type.name, ids)

        override fun unsubscribe(type: RevisionType, ids: List<String>): Single<UpdatesResponse> =
            api.subSyncApi.unsubscribe(type.name, ids)

        // fromCallable defers the database read until subscription, so each subscriber uses the
        // revision stored at that moment. A missing row, a null value or non-numeric text all give
        // since = 0.
        override fun fetchUpdates(): Single<Updates> =
            Single.fromCallable { revisionsDao.getRevision(REVISION_KEY)?.value?.toLongOrNull() ?: 0L }
                .flatMap { since -> api.subSyncApi.updates(since).map { json -> json.toUpdates(since) } }

        override fun commitRevision(revision: Long) {
            // Stored as decimal text, which fetchUpdates parses back with toLongOrNull.
            revisionsDao.insert(RevisionsEntity(REVISION_KEY, revision.toString()))
        }

        private fun JsonObject.toUpdates(since: Long): Updates {
            // A missing or non-primitive "revision" falls back to since: with since 42 and no
            // revision field, the result carries 42, so committing it leaves the stored revision
            // unchanged.
            val revision = get("revision")?.takeIf { it.isJsonPrimitive }?.asLong ?: since
            // A missing "updates" object gives an empty items map instead of an error.
            val updates = getAsJsonObject("updates")
            // Each key stays a map key as written, and each value is parsed into string-keyed
            // maps; with Gson's default handling of Any, JSON numbers inside them come out as
            // Double.
            val items = updates?.entrySet()?.associate { (type, list) ->
                type to gson.fromJson<List<HashMap<String, Any>>>(list, itemsType)
            } ?: emptyMap()
            return Updates(revision, items)
        }

        companion object {
            private const val REVISION_KEY = "SUBSYNC_REVISION"
        }
    }
}
