package com.global.guacamole.data.myradio.request

import com.google.gson.annotations.SerializedName

/**
 * One thing a MyRadio listener (by hash) did with a playlist item: COMPLETE, SKIP, THUMB_UP or
 * THUMB_DOWN, at a position in ms into the track.
 */
data class MyRadioEventDTO(
    @SerializedName("hash")
    val hash: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("item_id")
    val itemId: Int,
    @SerializedName("position_ms")
    val positionMs: Int
)
