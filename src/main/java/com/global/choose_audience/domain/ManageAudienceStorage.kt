/*
 * Keeps the audience list and the manage-audience switch under two keys of one DataStore. Reads
 * return values directly, while writes return the Completable of the underlying put. Both
 * setAudienceEnabled and resetValues copy the stored map, rebuild entries with a new enabled flag
 * and hand the whole map to saveAudiences.
 */
package com.global.choose_audience.domain

import com.global.choose_audience.domain.ui.AudienceItem
import com.global.guacamole.storage.BooleanDataStore
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.ObjectDataStore

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ManageAudienceStorage(dataStore: DataStore) {

    companion object {
        const val DATA_STORE_NAME = "ManageAudienceDataStore"
        private const val AUDIENCES_ENABLE_VALUES = "audience_enable_values"
        private const val IS_MANAGE_AUDIENCE_ENABLED = "is_manage_audiences_enabled"
    }

    /**
     * Defaults to an empty map, so reads before any save see no audiences.
     */
    private val audienceValueMap = ObjectDataStore(
        dataStore = dataStore,
        key = AUDIENCES_ENABLE_VALUES,
        default = AudienceData(items = emptyMap())
    )

    /**
     * Defaults to off, so GetAudiencesUseCase returns an empty list until it is set.
     */
    private val isManageAudienceEnabled = BooleanDataStore(
        dataStore = dataStore,
        key = IS_MANAGE_AUDIENCE_ENABLED,
        default = false
    )

    fun isManageAudienceEnabled(): Boolean {
        return isManageAudienceEnabled.get()
    }


    fun setManageAudienceEnabled(isEnabled: Boolean):Completable = isManageAudienceEnabled.put(isEnabled)

    /**
     * Keeps every id and name but turns all flags off; an empty map is saved as empty.
     */
    fun resetValues() = Single.create<Map<String, AudienceItem>> { emitter ->
        val allKeys = audienceValueMap.get().items.keys.toList()
        val value = audienceValueMap.get().items.toMutableMap()
        allKeys.forEach {
            val audienceId = value[it]!!.id
            val name = value[it]!!.audienceName
            value[it] = AudienceItem(
                id = audienceId,
                audienceName = name,
                isEnabled = false
            )
        }
        emitter.onSuccess(value)
    }.flatMapCompletable { data -> saveAudiences(audiences = data) }

    /**
     * Unknown ids count as disabled.
     */
    fun isAudienceEnabled(audienceId: String): Boolean {
        return audienceValueMap.get().items[audienceId]?.isEnabled ?: false
    }

    /**
     * The id must already be stored; a missing one makes the !! throw inside Single.create, so the
     * returned Completable errors and nothing is saved.
     */
    fun setAudienceEnabled(audienceId: String, isEnabled: Boolean) =
        Single.create<Map<String, AudienceItem>> { emitter ->
            val value = audienceValueMap.get().items.toMutableMap()
            val id = value[audienceId]!!.id
            val name = value[audienceId]!!.audienceName
            value[audienceId] = AudienceItem(
                id = id,
                audienceName = name,
                isEnabled = isEnabled
            )
            emitter.onSuccess(value)
        }.flatMapCompletable { data -> saveAudiences(audiences = data) }


    fun saveAudiences(audiences: Map<String, AudienceItem>): Completable =
        audienceValueMap.put(AudienceData(audiences))

    /**
     * Sorted by name, so "Drive" comes before "News" whatever the stored order.
     */
    fun getAudiences(): List<AudienceItem> =
        audienceValueMap.get().items.values.toList().sortedBy { it.audienceName }
}
