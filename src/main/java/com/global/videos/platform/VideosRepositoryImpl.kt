package com.global.videos.platform

import com.global.guacamole.data.bff.videos.VideosApi
import com.global.videohub.api.VideosRepo
import com.global.videohub.api.VideosRepoImpl
import com.global.videos.domain.Video
import com.global.videos.domain.VideosRepository

/**
 * Holds the related videos in memory and fetches a video by its link, as the full-screen player's
 * VideosRepo.
 */
class VideosRepositoryImpl(videosApi: VideosApi) : VideosRepository, VideosRepo by VideosRepoImpl(videosApi) {

    private var relatedVideos: List<Video> = emptyList()

    override fun setRelatedVideos(videos: List<Video>) {
        relatedVideos = videos
    }

    override fun getRelatedVideos(): List<Video> = relatedVideos
}
