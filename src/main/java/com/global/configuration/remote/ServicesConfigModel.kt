/*
 * Serves the service and localisation queries by delegating straight to the two APIs. Only the
 * parent-services query changes its type, from Single to Observable.
 */
package com.global.configuration.remote

import com.global.corecontracts.configuration.IServicesConfigModel
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.data.services.LocalizationDetailsDTO
import com.global.guacamole.data.services.ServiceDTO
import com.global.stations.platform.StationsApi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Services from the BFF; localisation details from the stations API.
 */
class ServicesConfigModel(
    bffApiFactory: BffApiFactory,
    private val stationsApi: StationsApi
) : IServicesConfigModel {

    /**
     * The service is made by the factory on first use and then kept for the life of this model.
     */
    private val api: ServicesApi by lazy { bffApiFactory.create(ServicesApi::class.java) }

    override fun getRootServices(): Single<List<ServiceDTO>> = api.rootServices()

    /**
     * toObservable emits the one list and then completes; an error passes through unchanged.
     */
    override fun getServicesOfParentId(parentUniversalId: String): Observable<List<ServiceDTO>> =
        api.servicesOfParent(parentUniversalId).toObservable()

    override fun getLocalizationDetails(universalId: String): Observable<LocalizationDetailsDTO> =
        stationsApi.localization(universalId)
}
