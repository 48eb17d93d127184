/*
 * Groups the podcast and episode service clients behind one interface, built from a BffApiFactory.
 */
package com.global.podcasts.api.network

import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.data.bff.podcasts.EpisodesApi
import com.global.guacamole.data.bff.podcasts.PodcastsApi

interface Api {
    val podcasts: PodcastsApi
    val episodes: EpisodesApi

    class Impl(bffApiFactory: BffApiFactory) : Api {

        /**
         * Each client is created on first read, then the same instance is returned.
         */
        override val podcasts by lazy {
            bffApiFactory.create(PodcastsApi::class.java)
        }

        override val episodes by lazy {
            bffApiFactory.create(EpisodesApi::class.java)
        }

    }
}
