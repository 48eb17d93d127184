/*
 * Fetches audiences from the API and hands them to ManageAudienceStorage.saveAudiences as one map
 * keyed by id, which replaces the stored map as a whole.
 */
package com.global.choose_audience.domain

import com.global.choose_audience.domain.ui.AudienceItem
import com.global.choose_audience.platform.Api

import io.reactivex.rxjava3.core.Completable

class LoadAudiencesUseCase(
    private val api: Api,
    private val audiencesLocalStorage: ManageAudienceStorage
) {

    fun invoke(): Completable = api.manageAudienceApi.getAudiences().flatMapCompletable { data ->
        Completable.create { emitter ->
            val audienceValues = data.map { item ->
                AudienceItem(
                    id = item.id,
                    audienceName = item.name,
                    isEnabled = audiencesLocalStorage.isAudienceEnabled(audienceId = item.id)
                )
            }.associateBy { item -> item.id }

            audiencesLocalStorage.saveAudiences(audiences = audienceValues)
            emitter.onComplete()

        }
    }
}
