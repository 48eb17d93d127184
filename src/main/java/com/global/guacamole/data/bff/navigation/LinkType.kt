package com.global.guacamole.data.bff.navigation

import com.google.gson.annotations.SerializedName

/**
 * The database keeps a link's type by position, and its schema's default, 5, is EPISODE: keep the
 * order.
 */
enum class LinkType {
    /** Any other type: the href alone says where the link goes. */
    UNKNOWN,

    @SerializedName("external")
    EXTERNAL,

    @SerializedName("live_event")
    LIVE_EVENT,

    @SerializedName("podcast")
    PODCAST,

    @SerializedName("video")
    VIDEO,

    @SerializedName("episode")
    EPISODE,
}
