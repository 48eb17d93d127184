package com.global.corecontracts.stations

import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.services.LocalizationDetailsDTO
import com.global.guacamole.data.services.LocalizedStation
import io.reactivex.rxjava3.core.Observable

/**
 * The localisation (regional station) chosen for each brand.
 */
interface ILocalizationModel {

    fun getAvailableLocalizationsListObservable(brandData: BrandData): Observable<List<LocalizedStation>>

    fun getCurrentLocalizationUniversalIdObservable(brandData: BrandData): Observable<String>

    fun getCurrentLocalizationIdObservable(brandData: BrandData): Observable<Int>

    /**
     * Details of the current localisation of the brand; they follow the chosen localisation.
     */
    fun getDetailsObservable(brandData: BrandData): Observable<LocalizationDetailsDTO>

    fun getLocalizationDetails(localizationUniversalId: String): Observable<LocalizationDetailsDTO>

    fun setLocalizationId(brandData: BrandData, universalId: String, id: Int)
}
