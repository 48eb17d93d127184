/*
 * Exposes which localised station a brand uses and that station's details, backed by two
 * brand-preference entries: a universal id string and a numeric id. Both reads turn the stored
 * unset value into the brand's own id and drop repeated values. getDetailsObservable chains the
 * current universal id into a details lookup, and setLocalizationId writes both entries in one
 * call.
 */
package com.global.stations.localization

import com.global.corecontracts.brand.IBrandPreferences
import com.global.corecontracts.configuration.IServicesConfigModel
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.services.LocalizationDetailsDTO
import com.global.guacamole.data.services.LocalizedStation
import com.global.guacamole.storage.Preferences
import com.global.stations.StationsModel
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The chosen localisation of a brand is kept in the brand preferences; until one is chosen the
 * brand's own service is used.
 */
@Singleton
class LocalizationModel @Inject constructor(
    private val servicesConfigModel: IServicesConfigModel,
    private val stationsModel: StationsModel,
    private val brandPreferences: IBrandPreferences,
    @Suppress("unused") private val preferences: Preferences
) : ILocalizationModel {

    /**
     * Lists localisations under the parent brand when parentUniversalId is non-null, so brands
     * sharing a parent request the same list; otherwise it uses the brand's own universalId.
     */
    override fun getAvailableLocalizationsListObservable(brandData: BrandData): Observable<List<LocalizedStation>> =
        stationsModel.getLocalizedStationsObservable(brandData.parentUniversalId ?: brandData.universalId)

    /**
     * An empty stored string counts as unset and becomes brandData.universalId.
     * distinctUntilChanged then hides a redundant change: going from "" to the brand's own id
     * emits once, not twice.
     */
    override fun getCurrentLocalizationUniversalIdObservable(brandData: BrandData): Observable<String> =
        brandPreferences.getLocalizationUniversalId(brandData).observable
            .map { it.ifEmpty { brandData.universalId } }
            .distinctUntilChanged()

    /**
     * The stored value NO_LOCALIZATION (-1) is replaced by brandData.serviceId, so subscribers get
     * a service id instead of the sentinel.
     */
    override fun getCurrentLocalizationIdObservable(brandData: BrandData): Observable<Int> =
        brandPreferences.getLocalizationId(brandData).observable
            .map { if (it == NO_LOCALIZATION) brandData.serviceId else it }
            .distinctUntilChanged()

    /**
     * switchMap drops the details stream of the previous id when the id changes, so only the
     * latest localisation's details are emitted.
     */
    override fun getDetailsObservable(brandData: BrandData): Observable<LocalizationDetailsDTO> =
        getCurrentLocalizationUniversalIdObservable(brandData)
            .switchMap { getLocalizationDetails(it) }

    override fun getLocalizationDetails(localizationUniversalId: String): Observable<LocalizationDetailsDTO> =
        servicesConfigModel.getLocalizationDetails(localizationUniversalId)

    /**
     * Setting both entries from one call keeps the string and numeric ids in step. Writing "" or
     * -1 here makes the matching getter fall back to the brand's own id.
     */
    override fun setLocalizationId(brandData: BrandData, universalId: String, id: Int) {
        brandPreferences.getLocalizationUniversalId(brandData).put(universalId)
        brandPreferences.getLocalizationId(brandData).put(id)
    }

    companion object {
        /**
         * The stored id before any localisation is chosen.
         */
        const val NO_LOCALIZATION = -1
    }
}
