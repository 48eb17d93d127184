package com.global.choose_audience.domain

import com.global.choose_audience.domain.ui.AudienceItem
import com.global.choose_audience.platform.Api
import com.global.guacamole.storage.DataStore
import io.reactivex.rxjava3.core.Completable

/**
 * The audiences: fetched from the BFF, kept with the listener's picks in [ManageAudienceStorage].
 */
internal class AudienceRepository(
    private val api: Api,
    dataStore: DataStore,
) {
    private val storage = ManageAudienceStorage(dataStore)

    val isManageAudienceEnabled: Boolean
        get() = storage.isManageAudienceEnabled()

    fun setManageAudienceEnabled(isEnabled: Boolean): Completable = storage.setManageAudienceEnabled(isEnabled)

    fun getAudiences(): List<AudienceItem> = storage.getAudiences()

    fun setAudienceEnabled(audienceId: String, isEnabled: Boolean): Completable =
        storage.setAudienceEnabled(audienceId, isEnabled)

    fun resetAudiences(): Completable = storage.resetValues()

    /**
     * Fetched audiences keep their stored pick, new ones start unpicked and ones the BFF no
     * longer lists are dropped.
     */
    fun fetchAndStoreAudiences(): Completable = api.manageAudienceApi.getAudiences().flatMapCompletable { data ->
        storage.saveAudiences(
            data.map { AudienceItem(it.id, it.name, storage.isAudienceEnabled(it.id)) }.associateBy { it.id }
        )
    }
}
