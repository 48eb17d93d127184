/*
 * Implements VideosRepo by passing the href straight to VideosApi.fetchVideo, with no caching or
 * mapping.
 */
package com.global.videohub.api

import com.global.guacamole.data.bff.videos.Video
import com.global.guacamole.data.bff.videos.VideosApi

import io.reactivex.rxjava3.core.Single

class VideosRepoImpl(private val videosApi: VideosApi) : VideosRepo {
    override fun getVideo(href: String): Single<Video> {
        // Errors from fetchVideo reach subscribers unchanged.
        return videosApi.fetchVideo(href)
    }
}
