/*
 * Emits the stored audiences, or an empty list while the manage-audience switch is off; storage is
 * read only on subscription, since both reads sit inside Single.create.
 */
package com.global.choose_audience.domain

import com.global.choose_audience.domain.ui.AudienceItem

import io.reactivex.rxjava3.core.Single

class GetAudiencesUseCase(
    private val audiencesLocalStorage: ManageAudienceStorage
) {

    fun invoke(): Single<List<AudienceItem>> {
        return Single.create<Boolean> { emitter ->
            emitter.onSuccess(audiencesLocalStorage.isManageAudienceEnabled())
        }.flatMap { isEnabled ->
            if (!isEnabled){
                Single.just(emptyList())
            } else {
                loadFromLocalStorage()
            }
        }
    }

    private fun loadFromLocalStorage():Single<List<AudienceItem>> {
        return Single.create<List<AudienceItem>> { emitter ->
            emitter.onSuccess(audiencesLocalStorage.getAudiences())
        }
    }
}
