package com.global.guacamole.data.myradio.request

import com.google.gson.annotations.SerializedName

/**
 * Asks for a MyRadio station for a session, naming the tracks already lined up.
 */
data class MyRadioStationRequestDTO(
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("upcoming_tracks")
    val upcomingTracks: List<String>
)
