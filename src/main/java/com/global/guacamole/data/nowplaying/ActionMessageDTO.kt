package com.global.guacamole.data.nowplaying

import com.google.gson.annotations.SerializedName

/**
 * A message sent on the brand hub socket.
 */
data class ActionMessageDTO(
    @SerializedName("actions")
    val actions: List<ActionDTO> = listOf()
)
