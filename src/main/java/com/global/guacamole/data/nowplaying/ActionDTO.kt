package com.global.guacamole.data.nowplaying

import com.google.gson.annotations.SerializedName

/**
 * One action sent on the brand hub socket, such as "subscribe" or "unsubscribe" for a station.
 */
data class ActionDTO(
    @SerializedName("action")
    val action: String = "",
    @SerializedName("station_id")
    val stationId: Int = 0
)
