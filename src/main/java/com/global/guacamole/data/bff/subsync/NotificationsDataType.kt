package com.global.guacamole.data.bff.subsync

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * One podcast update of the sync service: the new episodes, left as JSON for the receiver to bind.
 */
data class NotificationsDataType(
    @SerializedName("episodes")
    val episodes: List<JsonObject> = listOf()
)
