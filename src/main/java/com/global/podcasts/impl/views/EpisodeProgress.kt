/*
 * Holds an episode id with a duration as a plain value.
 */
package com.global.podcasts.impl.views

data class EpisodeProgress(val episodeId: String, val duration: Long)
