package com.global.myradio.injection

import com.global.corecontracts.error.rx3.IRetryHandler
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.api.ApiFactory
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.myradio.MyRadioApi
import com.global.guacamole.utils.data.putIfAbsent
import com.global.myradio.models.MyRadioTrackLinkModel
import io.reactivex.rxjava3.core.Observable

/**
 * MyRadio's settings for a brand, from the brand's localization details.
 */
class MyRadioParameterProvider(
    private val localizationModel: ILocalizationModel,
    private val apiFactory: ApiFactory,
    private val retryHandler: IRetryHandler
) {

    private val trackLinkModels = HashMap<Int, MyRadioTrackLinkModel>()

    /** Whether the brand offers MyRadio; a brand without a myRadio block does not. */
    fun getEnabledObservable(brandData: BrandData): Observable<Boolean> =
        localizationModel.getDetailsObservable(brandData)
            .map { it.features.myRadio.isEnabled }
            .distinctUntilChanged()

    /** The name the brand's MyRadio station goes by at the MyRadio API. */
    fun getStationName(brandData: BrandData): Observable<String> =
        localizationModel.getDetailsObservable(brandData)
            .map { it.features.myRadio.name }
            .distinctUntilChanged()

    /** The MyRadio API of the brand, anew each time its address changes; none while it has no address. */
    fun getApi(id: MyRadioId): Observable<MyRadioApi> =
        localizationModel.getDetailsObservable(id.brandData)
            .map { it.features.myRadio.apiUrl }
            .filter { it.isNotEmpty() }
            .distinctUntilChanged()
            .map { apiFactory.createMyRadioApi(it) }

    /** The advert tracking of the brand's MyRadio, one per brand. */
    @Synchronized
    fun getTrackLinkModel(brandData: BrandData): MyRadioTrackLinkModel =
        trackLinkModels.putIfAbsent(brandData.id) {
            MyRadioTrackLinkModel(getApi(MyRadioId.fromBrand(brandData)), retryHandler)
        }
}
