/*
 * Parsed form produced by PlayableDeserializer, whose Station lacks the brandId that
 * Playable.Station has.
 */
package com.global.play_data.api

sealed class PlayableDto {
    data class Station(
        val streamUrl: String,
        val universalId: String
    ) : PlayableDto()
}
