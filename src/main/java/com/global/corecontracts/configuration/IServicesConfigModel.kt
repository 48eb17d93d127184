package com.global.corecontracts.configuration

import com.global.guacamole.data.services.LocalizationDetailsDTO
import com.global.guacamole.data.services.ServiceDTO
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The services (stations) the backend offers.
 */
interface IServicesConfigModel {

    /**
     * The services that have no parent service: one per brand.
     */
    fun getRootServices(): Single<List<ServiceDTO>>

    /**
     * The services (localisations) of one parent, by the parent's universal id.
     */
    fun getServicesOfParentId(parentUniversalId: String): Observable<List<ServiceDTO>>

    fun getLocalizationDetails(universalId: String): Observable<LocalizationDetailsDTO>
}
