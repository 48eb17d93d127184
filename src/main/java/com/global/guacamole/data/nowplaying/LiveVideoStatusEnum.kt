/*
 * Whether a station's live video is on; unknown statuses read as null.
 */
package com.global.guacamole.data.nowplaying

import com.google.gson.annotations.SerializedName

enum class LiveVideoStatusEnum {
    @SerializedName("active")
    ACTIVE,

    @SerializedName("inactive")
    INACTIVE,
}
