/*
 * Pairs the next episode with its show as one result.
 */
package com.global.podcasts.impl.domain

import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.podcasts.api.models.Episode

data class NextEpisodeData(
    val episode: Episode,
    val show: Podcast
)
