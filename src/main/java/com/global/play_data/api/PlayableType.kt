/*
 * Values for the JSON type tag, where SerializedName sets the lowercase form that Gson matches.
 */
package com.global.play_data.api

import com.google.gson.annotations.SerializedName

enum class PlayableType {
    @SerializedName("station")
    STATION,
}
