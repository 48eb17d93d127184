/*
 * Registers a single Koin StationsApi, built by StationsApiFactory from the injected
 * BffApiFactory.
 */
package com.global.stations

import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.stations.platform.StationsApi
import com.global.stations.platform.StationsApiFactory

import org.koin.dsl.module

val stationsModule = module {
    single<StationsApi> {
        StationsApiFactory(get<BffApiFactory>()).getStationsApi()
    }
}
