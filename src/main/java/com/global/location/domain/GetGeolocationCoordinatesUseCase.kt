/*
 * Turns the device location into a "latitude|longitude" string with three decimals, wrapped in an
 * Optional that is empty when no usable location exists. A preference picks the source: live GPS
 * through LocationActions, bounded by a timeout that falls back to the last saved location, or a
 * location set by hand in Preferences. Both paths go through parseCoordinates, which rounds each
 * coordinate and logs any value that is not a number.
 */
package com.global.location.domain

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.data.location.Location
import com.global.guacamole.data.location.LocationData
import com.global.guacamole.storage.Preferences
import com.global.guacamole.utils.kotlin.map
import com.global.guacamole.utils.kotlin.toOptional
import com.global.logger.api.crashlytics.ICrashlyticsLogger

import io.reactivex.rxjava3.core.Single

import java8.util.Optional

import java.util.Locale
import java.util.concurrent.TimeUnit

class GetGeolocationCoordinatesUseCase(
    private val crashlyticsLogger: ICrashlyticsLogger,
    private val preferences: Preferences,
    private val locationActions: LocationActions,
    private val scheduler: SchedulerProvider
) {

    companion object {
        // Ask for geolocation for 5 seconds, and after that timeout and use last saved location
        const val GET_LOCATION_TIMEOUT = 5000L
    }

    /**
     * The preference is read when invoke is called, not when the returned Single is subscribed, so
     * a later change takes effect only on a new call.
     */
    operator fun invoke(): Single<Optional<String>> {
        return if (preferences.shouldUseGpsForLocation.get()) {
            getLocationFromGps()
        } else {
            getLocationFromStorage()
        }
    }

    private fun getLocationFromGps(): Single<Optional<String>> =
        locationActions.getCurrentOrLastKnownLocation()
            .timeout(GET_LOCATION_TIMEOUT, TimeUnit.MILLISECONDS, scheduler.background) {
                // If timeout, use last saved location
                it.onSuccess(preferences.lastLocation.getOrElseGet(Location.INVALID_LOCATION))
            }
            .map { location ->
                if (Location.isLocationValid(location)) {
                    parseCoordinates(
                        location.latitude.toString(),
                        location.longitude.toString(),
                        location.toString()
                    )
                } else {
                    Optional.empty()
                }
            }

    private fun getLocationFromStorage(): Single<Optional<String>> {
        // The invalid sentinel is mapped to null so that, like a missing value, it falls through
        // to Optional.empty().
        val coordinates = map(preferences.geolocationSetManually.getOrElseGet(LocationData.INVALID_LOCATION)) { locationData ->
            if (locationData == LocationData.INVALID_LOCATION) {
                null
            } else {
                locationData
            }
        }?.let { locationData ->
            parseCoordinates(locationData.latitude, locationData.longitude, locationData.toString())
        } ?: Optional.empty()

        return Single.just(coordinates)
    }

    private fun parseCoordinates(latitude: String, longitude: String, locationSource: String): Optional<String> {
        val longitudeString = trimCoordinates(longitude, locationSource) ?: return Optional.empty()
        val latitudeString = trimCoordinates(latitude, locationSource) ?: return Optional.empty()

        // Example: latitude "51.5" and longitude "-0.1276" give "51.500|-0.128"; if either fails
        // to parse, the result is empty.
        return "$latitudeString|$longitudeString".toOptional() // pair latitude with longitude
    }

    private fun trimCoordinates(coordinate: String, locationSource: String): String? {
        // Parsing goes through Float. For example, "51.50735" is formatted as "51.507". The
        // decimal separator is always a dot.
        val float = coordinate.toFloatOrNull()

        if (float == null) {
            crashlyticsLogger.logException(TypeCastException("Unable to parse a coordinate: $coordinate from $locationSource"))
            return null
        }

        // trim coordinates up to 3 digits after floating point
        return "%.3f".format(Locale.US, float)
    }
}
