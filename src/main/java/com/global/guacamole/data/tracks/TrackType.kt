/*
 * Kinds of track, which Gson reads from the JSON names "song" and "advert".
 */
package com.global.guacamole.data.tracks

import com.google.gson.annotations.SerializedName

enum class TrackType {
    @SerializedName("song")
    SONG,

    @SerializedName("advert")
    ADVERT,

    /** Any other type. */
    UNKNOWN,
}
