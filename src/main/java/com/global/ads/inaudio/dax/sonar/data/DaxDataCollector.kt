package com.global.ads.inaudio.dax.sonar.data

import com.global.core.AdInfoProvider
import com.global.guacamole.utils.rx3.toRx3Single
import com.global.location.platform.GetLastKnownLocationInteractor
import io.reactivex.rxjava3.core.Single

/**
 * Collects the listener data that the DAX ad server chooses ads by: the last known location, when
 * a valid one is known.
 */
class DaxDataCollector(
    private val lastKnownLocation: GetLastKnownLocationInteractor,
    @Suppress("unused") private val adInfoProvider: AdInfoProvider,
) {

    /**
     * The listener parameters as query parameters; empty when no valid location is known within
     * the timeout.
     */
    fun collect(): Single<Map<String, String>> =
        lastKnownLocation.getLastKnownLocation(LOCATION_TIMEOUT_MS).toRx3Single()
            .map { location ->
                if (location.isValid) {
                    mapOf(PARAM_LATITUDE to location.latitude.toString(), PARAM_LONGITUDE to location.longitude.toString())
                } else {
                    emptyMap()
                }
            }

    companion object {
        private const val LOCATION_TIMEOUT_MS = 1000L
        const val PARAM_LATITUDE = "lat"
        const val PARAM_LONGITUDE = "lon"
    }
}
