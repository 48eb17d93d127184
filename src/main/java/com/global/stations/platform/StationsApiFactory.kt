/*
 * Builds the stations API client by passing the StationsApi interface to the shared BFF factory,
 * creating a new client on every call.
 */
package com.global.stations.platform

import com.global.guacamole.data.bff.config.BffApiFactory

class StationsApiFactory(private val bffApiFactory: BffApiFactory) {

    fun getStationsApi(): StationsApi = bffApiFactory.create(StationsApi::class.java)
}
