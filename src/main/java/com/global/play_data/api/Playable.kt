/*
 * Domain result of a play-data lookup, with Station as the only variant.
 */
package com.global.play_data.api

sealed class Playable {
    data class Station(
        val streamUrl: String,
        val universalId: String,
        val brandId: Int
    ) : Playable()
}
