package com.global.core.location

import com.global.core.IBackgroundWatcher
import com.global.guacamole.data.location.Location
import com.global.guacamole.storage.Preferences
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.rx3.toRx2Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GetLastKnownLocationInteractor @Inject constructor(private val locationModel: LocationModel,
                                                         internal val preferences: Preferences,
                                                         private val backgroundWatcher: IBackgroundWatcher) {

    /**
     * Emits a single location value. In the foreground it comes from the fused location client
     * and is stored in Preferences; in the background the stored location is used.
     * Emits an invalid location when location access is missing or the lookup fails.
     *
     * @return single location object.
     */
    fun getLastKnownLocation(): Single<Location> =
            if (!locationModel.hasLocationAccess()) {
                // Permission is checked when this method is called, not on each subscription.
                Single.just(INVALID_LOCATION)
            } else {
                // Only the first state is used. If the stream is empty this errors, and only the
                // timed overload maps that error to INVALID_LOCATION.
                backgroundWatcher.stateObservable.toRx2Observable().firstOrError()
                        .flatMap { foreground ->
                            LOG.d("is app in foreground? $foreground")

                            if (foreground) {
                                // Only a successful foreground fix overwrites the stored location.
                                // A failure leaves the stored location unchanged.
                                val locationSingle = locationModel.lastKnownLocation
                                        .map { gmsLocation -> gmsLocation.toLocation() }
                                        .doOnSuccess { location -> preferences.lastLocation.put(location) }
                                        .onErrorReturnItem(INVALID_LOCATION)

                                locationSingle
                            } else {
                                // Falls back to INVALID_LOCATION when nothing has been stored yet.
                                Single.just(preferences.lastLocation.getOrElseGet(INVALID_LOCATION))
                            }
                        }
            }

    /**
     * Same as [getLastKnownLocation], emitting an invalid location when the timeout is reached.
     *
     * @param timeoutInMillis timeout for the location command in milliseconds.
     * @return single location object.
     */
    fun getLastKnownLocation(timeoutInMillis: Long): Single<Location> =
            getLastKnownLocation()
                    .timeout(timeoutInMillis, TimeUnit.MILLISECONDS)
                    .onErrorReturnItem(INVALID_LOCATION)

    /**
     * Converts the Android Location to the data layer mapping
     *
     * @return the data object
     */
    internal fun android.location.Location.toLocation(): Location {
        with(this) {
            // A null provider becomes an empty string, and the other fields are copied across as
            // they are.
            return Location(
                    latitude,
                    longitude,
                    accuracy,
                    provider ?: "",
                    speed,
                    altitude,
                    time
            )
        }
    }

    companion object {
        @Suppress("DEPRECATION_ERROR")
        private val LOG: Logger = Logger.FACTORY.create(GetLastKnownLocationInteractor::class.java)
        /**
         * Returned instead of an error when access is missing or a foreground lookup fails.
         */
        private val INVALID_LOCATION = Location(0.0, 0.0, 0f, "", 0f, 0.0, 0L, false)
    }

}
