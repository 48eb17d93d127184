package com.global.guacamole.playback.tracks.models

import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.services.LocalizationDetailsDTO
import com.global.guacamole.data.tracks.TrackApi
import com.global.guacamole.data.tracks.TrackDetailsDTO
import com.global.guacamole.utils.rx3.toRx2Observable
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

/**
 * Looks up the details of a track (title, artist, images) by its id on a track API. Each lookup
 * asks the API that [trackApi] gives first at that time, so a station's lookups follow its current
 * localisation and a playlist's follow its current track API url.
 */
class TrackDetailsModel(private val trackApi: Observable<TrackApi>) {

    /**
     * The model of a radio brand: the track API is built by [createTrackApi] from the details of
     * the brand's current localisation.
     */
    constructor(
        brandData: BrandData,
        localizationModel: ILocalizationModel,
        createTrackApi: (LocalizationDetailsDTO) -> TrackApi
    ) : this(localizationModel.getDetailsObservable(brandData).map(createTrackApi).toRx2Observable())

    fun getTrackDetails(trackId: String): Observable<TrackDetailsDTO> =
        trackApi.take(1).switchMap { api -> api.trackDetails(trackId) }

    /**
     * [getTrackDetails] for the RxJava 1 callers, whose tracks may have no id (a MyRadio advert):
     * then there are no details to look up, and the stream fails.
     */
    fun getTrackDetailsRx1(trackId: String?): rx.Observable<TrackDetailsDTO> =
        if (trackId == null) rx.Observable.error(NoSuchElementException("No track id"))
        else RxJavaInterop.toV1Observable(getTrackDetails(trackId), BackpressureStrategy.LATEST)
}
