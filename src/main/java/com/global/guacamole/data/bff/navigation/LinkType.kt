package com.global.guacamole.data.bff.navigation

import com.google.gson.annotations.SerializedName

enum class LinkType {
    @SerializedName("episode")
    EPISODE,

    @SerializedName("external")
    EXTERNAL,

    @SerializedName("live_event")
    LIVE_EVENT,

    @SerializedName("podcast")
    PODCAST,

    @SerializedName("video")
    VIDEO,

    /** Any other type: the href alone says where the link goes. */
    UNKNOWN,
}
