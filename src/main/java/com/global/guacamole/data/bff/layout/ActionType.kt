/*
 * The JSON action "type" names, one per kind of Action; Gson reads an unlisted name as null.
 */
package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

enum class ActionType {
    @SerializedName("play_video")
    PLAY_VIDEO,

    @SerializedName("play_stream")
    PLAY_STREAM,

    @SerializedName("navigate")
    NAVIGATE,

    @SerializedName("link_alexa")
    LINK_ALEXA,
}
