package com.global.corecontracts.configuration

import io.reactivex.rxjava3.core.Observable

interface EndpointConfigInteractor {

    /**
     * Empty until the herald URL is known.
     */
    val baseImageUrl: String

    val heraldUrlObservable: Observable<String>

    fun getBaseImageUrlObservable(): Observable<String>
}
