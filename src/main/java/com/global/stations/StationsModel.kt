/*
 * Builds the radio brand list from the root services config and the base image URL. It exposes
 * that list as a Single, as a map keyed by brand id, and as a replayed Observable. Services are
 * fetched on the io scheduler and mapped on the computation scheduler. brandsSingle and
 * stationsObservable each call getBrandsFromNetwork separately, so each holds its own fetch.
 * getLocalizedStationsObservable turns the child services of a parent id into LocalizedStation
 * values.
 */
package com.global.stations

import com.global.corecontracts.configuration.EndpointConfigInteractor
import com.global.corecontracts.configuration.IServicesConfigModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.services.LocalizedStation
import com.global.guacamole.data.services.ServiceDTO
import com.global.guacamole.data.services.ServiceType
import com.global.guacamole.utils.rx3.replaySuccessOnly

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.zipWith
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StationsModel @Inject constructor(private val mConfigServicesModel: IServicesConfigModel,
                                        private val endpointConfigInteractor: EndpointConfigInteractor) {

    private val brandsSingle: Single<List<BrandData>> = getBrandsFromNetwork().replaySuccessOnly()

    private val brandsMapSingle: Single<Map<Int, BrandData>> = brandsSingle.map { brands -> brands.associateBy { it.id } }.replaySuccessOnly()

    /**
     * Built once, on first access, through lazy.
     */
    val stationsObservable by lazy { getBrandsAsObservable() }

    /**
     * getValue throws for an id that is not in the map, so the returned Single errors for unknown
     * brands.
     */
    fun getBrandData(brandId: Int) = brandsMapSingle.map { map -> map.getValue(brandId) }

    fun getLocalizedStationsObservable(parentUniversalId: String): Observable<List<LocalizedStation>> =
            mConfigServicesModel.getServicesOfParentId(parentUniversalId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .map { stations -> stations.map { LocalizedStation(it.heraldId, it.universalId, it.name) } }

    /**
     * replay(1).refCount() shares one fetch among concurrent subscribers and replays the latest
     * list; once every subscriber has left, the next subscriber triggers a new fetch.
     */
    private fun getBrandsAsObservable(): Observable<List<BrandData>> =
            getBrandsFromNetwork()
                    .toObservable()
                    .replay(1).refCount()

    /**
     * zipWith waits for both the root services and the first base image URL, and an error in
     * either fails the Single.
     */
    private fun getBrandsFromNetwork(): Single<List<BrandData>> =
            mConfigServicesModel.getRootServices()
                    .zipWith(endpointConfigInteractor.getBaseImageUrlObservable().firstOrError())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .map { (rootServices, baseUrl) -> rootServices
                            .filter { it.isRadioService() }
                            .mapNotNull { it.toBrandData(baseUrl) }
                            .sorted()
                    }

    /**
     * Only RADIO services with a non-empty station name are kept.
     */
    private fun ServiceDTO.isRadioService() = station.name.isNotEmpty() && serviceType == ServiceType.RADIO

    /**
     * Services without a parentId give null and are dropped by mapNotNull. An empty
     * parentUniversalId becomes null, and the logo URL is the base URL followed by selectorLogo.
     */
    private fun ServiceDTO.toBrandData(baseUrl: String): BrandData? {
        return parentId?.let { parentId ->
            BrandData(id = parentId,
                    parentUniversalId = parentUniversalId.ifEmpty { null },
                    brandName = station.name,
                    serviceId = id,
                    universalId = universalId,
                    theme = theme,
                    subTheme = subTheme,
                    selectorLogoUrl = baseUrl + station.selectorLogo,
                    sortOrder = brandSortOrder,
                    fullImage = station.backgroundImage,
                    gigya = features?.gigya)
        }
    }
}
