/*
 * Forwards every LocationActions call to whichever LocationBehaviour is currently attached, so
 * code outside a screen can reach that screen's location handling. A behaviour must be attached
 * first, because any call made while none is attached throws.
 */
package com.global.location.domain

import com.global.core.permissions.PermissionStatus
import com.global.guacamole.data.location.Location
import com.global.location.ui.LocationBehaviour

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Used to decouple [LocationBehaviour] so any screen can have the same logic regarding location
 */
internal class LocationActionsImpl : LocationActions, AddRemoveLocationActionsToLocationBehaviour {

    /**
     * Holds at most one behaviour, and the getter below throws NullPointerException while it is
     * null.
     */
    private var _locationBehaviour: LocationBehaviour? = null
    private val locationBehaviour: LocationBehaviour
        get() {
            return _locationBehaviour
                    ?: throw NullPointerException("You must add LocationBehaviour to the current Activity")
        }

    /**
     * A new behaviour replaces the previous one, whether or not the previous one was removed.
     */
    override fun addLocationBehaviour(behaviour: LocationBehaviour) {
        _locationBehaviour = behaviour
    }

    override fun removeLocationBehaviour(behaviour: LocationBehaviour) {
        // Clears only when the same behaviour is removed, so a removal that arrives after another
        // behaviour was added leaves the newer one in place.
        if (behaviour == _locationBehaviour) {
            _locationBehaviour = null
        }
    }

    override fun showExplainerBeforeAskingPermission(): Single<Boolean> =
            locationBehaviour.showExplainerBeforeAskingPermission()

    override fun showExplainerToAllowPermissionFormSettings(): Single<Boolean> =
            locationBehaviour.showExplainerToAllowPermissionFormSettings()

    override fun isGPSTurnedOn(): Boolean = locationBehaviour.isGPSTurnedOn()

    override fun askUserToTurnOnGPS(): Observable<Boolean> = locationBehaviour.askUserToTurnOnGPS()

    override fun isLocationPermissionGranted(): Boolean = locationBehaviour.isLocationPermissionGranted()

    override fun requestLocationPermission(): Observable<PermissionStatus> = locationBehaviour.requestLocationPermission()

    override fun getCurrentOrLastKnownLocation(): Single<Location> = locationBehaviour.getCurrentOrLastKnownLocation()
}
