package com.global.videos.domain

/**
 * The videos related to the one playing, as SetRelatedVideosUseCase left them.
 */
class GetRelatedVideosUseCase(private val videosRepository: VideosRepository) {
    operator fun invoke(): List<Video> = videosRepository.getRelatedVideos()
}
