/*
 * Maps the brand's current localization id to the socket controller's live video statuses for that
 * station, switching feeds when the id changes, working on the background scheduler and delivering
 * only changed statuses on the main scheduler.
 */
package com.global.brandhub.livevideo

import com.global.brandhub.api.BrandHubSocketController
import com.global.brandhub.state.LiveVideoStatus
import com.global.corecontracts.rx.rx2.SchedulerProvider
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.utils.rx3.toRx2Observable
import io.reactivex.Observable

class LiveVideoInteractor(
    private val socketController: BrandHubSocketController,
    private val schedulersProvider: SchedulerProvider,
    private val localizationModel: ILocalizationModel
) {

    /**
     * Equal consecutive statuses are dropped, so subscribers see each change once.
     */
    fun liveVideo(brandData: BrandData): Observable<LiveVideoStatus?> =
        localizationModel.getCurrentLocalizationIdObservable(brandData).toRx2Observable()
            .switchMap { stationId -> socketController.observeLiveVideo(stationId) }
            .subscribeOn(schedulersProvider.background)
            .observeOn(schedulersProvider.main)
            .distinctUntilChanged()

}
