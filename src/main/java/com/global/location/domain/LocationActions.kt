/*
 * Declares the location operations that a screen's LocationBehaviour must supply: permission
 * explainers and requests, GPS checks and prompts, and fetching a location.
 */
package com.global.location.domain

import com.global.core.permissions.PermissionStatus
import com.global.guacamole.data.location.Location

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface LocationActions {

    fun showExplainerBeforeAskingPermission(): Single<Boolean>

    fun showExplainerToAllowPermissionFormSettings(): Single<Boolean>

    fun isGPSTurnedOn(): Boolean

    fun askUserToTurnOnGPS(): Observable<Boolean>

    fun requestLocationPermission(): Observable<PermissionStatus>

    /**
     * GetGeolocationCoordinatesUseCase subscribes to this under a timeout.
     */
    fun getCurrentOrLastKnownLocation(): Single<Location>

    fun isLocationPermissionGranted(): Boolean
}
