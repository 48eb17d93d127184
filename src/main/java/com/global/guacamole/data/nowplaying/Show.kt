package com.global.guacamole.data.nowplaying

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * A show on air, from start to finish. liveRestartUrlSd is the stream that restarts it from its
 * start, null when it can't be restarted. Serializable because a live-restart stream identifier
 * carries it.
 */
data class Show(
    @SerializedName("universal_id")
    val universalId: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("schedule")
    val schedule: String? = null,
    @SerializedName("artwork_url")
    val artworkUrl: String = "",
    @SerializedName("hub_background_url")
    val hubBackgroundUrl: String = "",
    @SerializedName("live_restart_url_sd")
    val liveRestartUrlSd: String? = null,
    @SerializedName("start")
    val start: Date = Date(0),
    @SerializedName("finish")
    val finish: Date = Date(0),
    @SerializedName("live_restart_url_hd")
    val liveRestartUrlHd: String? = null
) : Serializable
