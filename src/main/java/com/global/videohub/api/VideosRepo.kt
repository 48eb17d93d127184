/*
 * Declares a lookup of one video by href, returned as an RxJava Single.
 */
package com.global.videohub.api

import com.global.guacamole.data.bff.videos.Video

import io.reactivex.rxjava3.core.Single

interface VideosRepo {
    fun getVideo(href: String): Single<Video>
}
