package com.global.guacamole.data.bff.podcasts

/**
 * An episode as playback reads it; the same data as EpisodeDTO.
 */
typealias Episode = EpisodeDTO
