/*
 * Wraps the Play services fused location client and the platform LocationManager to fetch one
 * location as an RxJava 2 Single. Each access to lastKnownLocation builds a new Single, and
 * nothing is queried until it is subscribed. The emitter first asks for the cached last location.
 * Only when that is null and the GPS provider is on does it register for a high-accuracy update
 * and take the first fix, removing the registration on success, unavailability or disposal. Every
 * failure reaches the subscriber as an error.
 */
package com.global.location.platform

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager

import com.global.core.permissions.isPermissionGrantedToAnyOf
import com.global.logger.api.android_logger.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import javax.inject.Inject

class LocationModel @Inject constructor(internal val context: Context) {

    private companion object {
        private val LOG = Logger.FACTORY.create(LocationModel::class.java)
    }

    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    val lastKnownLocation: Single<Location>
        get() = Single.create<Location>(LatestLocationEmitter(fusedLocationClient, locationManager))

    /**
     * True when either fine or coarse location permission is granted.
     */
    fun hasLocationAccess(): Boolean {
        return isPermissionGrantedToAnyOf(context, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private class LatestLocationEmitter(private val locationClient: FusedLocationProviderClient, private val locationManager: LocationManager) :
        SingleOnSubscribe<Location> {

        private companion object {
            /**
             * Both are 1000 ms, and because the callback unregisters after its first result, they
             * matter only until the first fix arrives.
             */
            const val INTERVAL = 1000L
            const val FASTEST_INTERVAL = 1000L
        }

        @SuppressLint("MissingPermission")
        override fun subscribe(emitter: SingleEmitter<Location>) {
            // tryOnError is used so that an error arriving after disposal, such as after a timeout
            // has fired, is not delivered as an undeliverable error.
            locationClient.lastLocation.addOnFailureListener {
                LOG.e("Failure when getting latest Location: ${it.message}")
                emitter.tryOnError(it)
            }.addOnSuccessListener {
                LOG.d("Received location $it")
                if (it == null) {
                    // A null last location with GPS enabled triggers a live request; with GPS off
                    // there is nothing to wait for, so the Single fails.
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        requestLocation(emitter)
                    } else {
                        emitError(emitter, "Location was null!")
                    }
                } else {
                    emitter.onSuccess(it)
                }
            }
        }

        @SuppressLint("MissingPermission")
        private fun requestLocation(emitter: SingleEmitter<Location>) {
            LocationRequest.create().apply {
                interval = INTERVAL
                fastestInterval = FASTEST_INTERVAL
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }.let { request ->
                val lateLocationCallback = object : LocationCallback() {
                    override fun onLocationAvailability(availability: LocationAvailability) {
                        super.onLocationAvailability(availability)

                        // When the fix is reported unavailable, the request is dropped and the
                        // Single fails instead of waiting.
                        if (!availability.isLocationAvailable) {
                            locationClient.removeLocationUpdates(this)
                            emitError(emitter, "Location was not available!")
                        }
                    }

                    override fun onLocationResult(result: LocationResult) {
                        // Unregistering on the first result makes this a one-shot request, and
                        // only the first location in the batch is emitted.
                        locationClient.removeLocationUpdates(this)
                        result.locations.let { locations ->
                            if (locations.isNotEmpty()) {
                                val location = locations[0]
                                emitter.onSuccess(location)
                            } else {
                                emitError(emitter, "Location was null!")
                            }
                        }
                    }
                }

                // Disposing the subscriber, for example through a timeout, removes the update
                // registration.
                emitter.setCancellable { locationClient.removeLocationUpdates(lateLocationCallback) }
                locationClient.requestLocationUpdates(request, lateLocationCallback, null)
                emitter.setCancellable { locationClient.removeLocationUpdates(lateLocationCallback) }
            }
        }

        private fun emitError(emitter: SingleEmitter<Location>, errorMessage: String) {
            emitter.tryOnError(IllegalArgumentException(errorMessage))
        }
    }
}
