package com.global.guacamole.data.myradio.types

import com.global.guacamole.data.tracks.TrackType
import com.google.gson.annotations.SerializedName

/**
 * One item of a MyRadio playlist: a song, an advert or a presenter link. globalTrackID, when
 * present, keys the track's details; AACUrl is the audio. crossfadeMs is how far into the track the
 * next one starts, null for "at its end".
 */
data class MyRadioTrackDTO(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("track_id")
    val trackId: Int = 0,
    @SerializedName("global_track_id")
    val globalTrackID: String? = null,
    @SerializedName("type")
    val type: TrackType = TrackType.UNKNOWN,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("artist")
    val artist: String = "",
    @SerializedName("aac_url")
    val AACUrl: String = "",
    @SerializedName("duration_ms")
    val durationMs: Int = 0,
    @SerializedName("crossfade_ms")
    val crossfadeMs: Int? = null,
    @SerializedName("presenter_link")
    val presenterLink: MyRadioPresenterLinkDTO? = null,
    @SerializedName("links")
    val links: List<MyRadioPlaylistItemLinkDTO> = listOf(),
    @SerializedName("user_actions")
    val userActions: UserActions = UserActions()
) {
    /**
     * The point, in ms from the track's start, at which the next track crossfades in.
     */
    fun crossfadeTimestamp(): Int = crossfadeMs ?: durationMs

    /**
     * What the listener did with the track; score is their liking so far.
     */
    data class UserActions(
        @SerializedName("score")
        val score: Float = 0f
    )
}
