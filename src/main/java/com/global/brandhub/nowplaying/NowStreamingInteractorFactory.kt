/*
 * Keeps one NowStreamingInteractor per brand id, so repeated requests for a brand can reuse it and
 * its shared replayed stream. Each new interactor gets the common stream observable, metadata
 * model and schedulers, plus a radio track details model the provider builds for that brand.
 */
package com.global.brandhub.nowplaying

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.brand.BrandData
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.tracks.models.ITrackDetailsModelProvider
import com.global.guacamole.utils.data.putIfAbsent
import com.sylerio.audioservice.metadata.MetadataModel

/**
 * Cache [NowStreamingInteractor] by brand ID, so that we have only one of them for a certain brand, and can reuse it.
 */
class NowStreamingInteractorFactory(
    private val streamObservable: IStreamObservable,
    private val metadataModel: MetadataModel,
    private val trackDetailsModelProvider: ITrackDetailsModelProvider,
    private val schedulersProvider: SchedulerProvider,
) {
    /**
     * Keyed by brand id; nothing here removes entries, so they last as long as the factory.
     */
    private val nowStreamingInteractorMap = linkedMapOf<Int, NowStreamingInteractor>()

    /**
     * Lookup uses brandData.id alone, and a new interactor is built in the lambda only for an id
     * with no entry yet.
     */
    fun getNowStreamingInteractor(brandData: BrandData): NowStreamingInteractor =
        nowStreamingInteractorMap.putIfAbsent(brandData.id) {
            NowStreamingInteractor(
                streamObservable,
                metadataModel,
                schedulersProvider,
                trackDetailsModelProvider.getRadioTrackDetailsModel(brandData)
            )
        }
}
