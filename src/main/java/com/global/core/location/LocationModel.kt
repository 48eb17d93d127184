/*
 * Wraps the fused location provider's cached last location in an RxJava 2 Single and reports
 * whether fine or coarse location permission is granted. Reading lastKnownLocation builds a
 * Single, and each subscription starts its own lookup through LatestLocationEmitter. Because the
 * emitter suppresses the permission lint, callers check hasLocationAccess before subscribing.
 */
package com.global.core.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.app.ActivityCompat
import com.global.guacamole.types.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import javax.inject.Inject

/**
 * Fused Location Client manager.
 */
class LocationModel @Inject constructor(internal val context: Context) {

    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Adapts the provider's callback Task to a Single, so downstream sees exactly one non-null
     * location or an error.
     */
    internal class LatestLocationEmitter(private val locationClient: FusedLocationProviderClient)
        : SingleOnSubscribe<Location> {
        @SuppressLint("MissingPermission")
        override fun subscribe(emitter: SingleEmitter<Location>) {
            locationClient.lastLocation
                    .addOnFailureListener { exception ->
                        LOG.e("Failure when getting latest Location")

                        // tryOnError avoids an undeliverable-error crash if the subscriber was
                        // already disposed.
                        emitter.tryOnError(exception)
                    }
                    .addOnSuccessListener { location ->
                        LOG.d("Received location $location")

                        if (location == null) {
                            // The provider yields null when it has no cached fix; turning this
                            // into an error means mapping code never sees null.
                            emitter.tryOnError(IllegalArgumentException("Location was null!"))
                        } else {
                            emitter.onSuccess(location)
                        }
                    }
        }
    }

    /**
     * A getter, so each access creates a new Single whose subscription calls lastLocation again.
     */
    val lastKnownLocation: Single<Location>
        get() = Single.create(LatestLocationEmitter(fusedLocationClient))

    /**
     * Location permission status.
     *
     * @return true if either fine or coarse location permission is granted
     */
    @SuppressLint("MissingPermission")
    fun hasLocationAccess(): Boolean {
        val hasFineAccess = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

        // Coarse permission is checked only when fine permission is missing; either one is enough
        // for true.
        return hasFineAccess || ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    private companion object {
        @Suppress("DEPRECATION_ERROR")
        private val LOG: Logger = Logger.FACTORY.create(LocationModel::class.java)
    }
}
