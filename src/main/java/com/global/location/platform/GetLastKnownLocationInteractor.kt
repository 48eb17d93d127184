/*
 * Provides the last known device location as an RxJava 2 Single, returning
 * Location.INVALID_LOCATION instead of failing when permission is missing or the lookup errors. In
 * the foreground it reads LocationModel and saves the result to preferences.lastLocation. In the
 * background it serves that saved value.
 */
package com.global.location.platform

import com.global.core.IBackgroundWatcher
import com.global.guacamole.data.location.Location
import com.global.guacamole.storage.Preferences
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.logger.api.android_logger.Logger

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class GetLastKnownLocationInteractor @Inject constructor(
    private val locationModel: LocationModel,
    private val preferences: Preferences,
    private val backgroundWatcher: IBackgroundWatcher
) {

    companion object {
        private val LOG = Logger.FACTORY.create(GetLastKnownLocationInteractor::class.java)
    }

    fun getLastKnownLocation(): Single<Location> {
        return if (locationModel.hasLocationAccess()) {
            // Only the first emitted foreground state is used, so the choice is made once per
            // subscription.
            backgroundWatcher.stateObservable.toRx2Observable().firstOrError().flatMap { isAppInForeground ->
                LOG.d("is app in foreground? $isAppInForeground")
                if (isAppInForeground) {
                    locationModel.lastKnownLocation.map { it.toLocation() }
                        .doOnSuccess {
                            preferences.lastLocation.put(it)
                        }.onErrorReturnItem(Location.INVALID_LOCATION)
                } else {
                    // No platform call is made in the background, and INVALID_LOCATION is returned
                    // when nothing was saved.
                    Single.just(preferences.lastLocation.getOrElseGet(Location.INVALID_LOCATION))
                }
            }
        } else {
            Single.just(Location.INVALID_LOCATION)
        }
    }

    fun getLastKnownLocation(timeoutInMillis: Long): Single<Location> {
        return getLastKnownLocation()
                .timeout(timeoutInMillis, TimeUnit.MILLISECONDS)
                .onErrorReturnItem(Location.INVALID_LOCATION)
    }

    /**
     * Copies the platform fix into the app's Location type, keeping only the fields listed.
     */
    private fun android.location.Location.toLocation(): Location {
        return Location(
            latitude = latitude,
            longitude = longitude,
            accuracy = accuracy,
            speed = speed,
            altitude = altitude,
            time = time,
            provider = provider ?: ""
        )
    }
}
