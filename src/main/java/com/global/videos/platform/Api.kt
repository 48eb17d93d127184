/*
 * Gives the videos module a VideosApi, created from the BFF factory on first request and reused
 * after that.
 */
package com.global.videos.platform

import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.data.bff.videos.VideosApi

interface Api {
    fun getVideos(): VideosApi

    class Impl(bffApi: BffApiFactory) : Api {

        private val videosApi: VideosApi by lazy { bffApi.create(VideosApi::class.java) }

        override fun getVideos(): VideosApi = videosApi
    }
}
