/*
 * Exposes the play-data Retrofit service; ApiImpl builds it once from the given BffApiFactory on
 * first access and reuses it afterwards.
 */
package com.global.play_data.data

import com.global.guacamole.data.bff.config.BffApiFactory

interface Api {
    val playDataApi: PlayDataApi
}

class ApiImpl(private val bffApiFactory: BffApiFactory) : Api {

    /**
     * Built on first access, then reused.
     */
    override val playDataApi: PlayDataApi by lazy { bffApiFactory.create(PlayDataApi::class.java) }
}
