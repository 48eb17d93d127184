package com.global.videos.domain

/**
 * Remembers the videos related to the one being opened (an empty list clears them).
 */
class SetRelatedVideosUseCase(private val videosRepository: VideosRepository) {
    operator fun invoke(videos: List<Video>) = videosRepository.setRelatedVideos(videos)
}
