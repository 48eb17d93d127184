/*
 * Builds the weather settings network interface from the backend API factory.
 */
package com.global.weather_settings.platform

import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.data.location.LocationData
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface Api {
    val weatherSettings: WeatherSettingsApi

    class Impl(bffApiFactory: BffApiFactory) : Api {

        /**
         * The factory runs on first access, and later reads return the same instance.
         */
        override val weatherSettings: WeatherSettingsApi by lazy { bffApiFactory.create(WeatherSettingsApi::class.java) }
    }
}

/**
 * Towns and postcodes matching what the listener typed.
 */
interface WeatherSettingsApi {

    /**
     * The typed text is sent as the query parameter, and the matches arrive as one list in a
     * Single.
     */
    @GET("weather/locations")
    fun searchLocations(@Query("query") query: String): Single<List<LocationData>>
}
