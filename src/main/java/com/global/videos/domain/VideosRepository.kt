package com.global.videos.domain

/**
 * Keeps the videos of the block a video was opened from, for the full-screen player to offer next.
 */
interface VideosRepository {
    fun setRelatedVideos(videos: List<Video>)
    fun getRelatedVideos(): List<Video>
}
