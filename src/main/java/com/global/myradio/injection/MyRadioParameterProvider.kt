package com.global.myradio.injection

import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.BrandData
import io.reactivex.rxjava3.core.Observable

/**
 * MyRadio's settings for a brand, from the brand's localization details.
 */
class MyRadioParameterProvider(private val localizationModel: ILocalizationModel) {

    /** Whether the brand offers MyRadio; a brand without a myRadio block does not. */
    fun getEnabledObservable(brandData: BrandData): Observable<Boolean> =
        localizationModel.getDetailsObservable(brandData)
            .map { it.features.myRadio.isEnabled }
            .distinctUntilChanged()
}
