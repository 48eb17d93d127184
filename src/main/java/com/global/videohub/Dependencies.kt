/*
 * Defines a Koin module with two singletons: an Api built from the BffApiFactory, and a VideosRepo
 * that uses that Api's videos endpoint.
 */
package com.global.videohub

import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.videohub.api.Api
import com.global.videohub.api.VideosRepo
import com.global.videohub.api.VideosRepoImpl

import org.koin.dsl.module

val videosModule = module {
    single<Api> {
        Api.Impl(get<BffApiFactory>())
    }

    single<VideosRepo> {
        // Getting the registered Api here shares its single instance.
        VideosRepoImpl(videosApi = get<Api>().videos)
    }
}
