package com.global.layout.platform.sync

import com.google.gson.annotations.SerializedName

/**
 * A dependency key event of the backend: the key that changed and when (epoch milliseconds).
 */
data class DependencyKeysEventDto(
    @SerializedName("key")
    val key: String = "",
    @SerializedName("timestamp")
    val timestamp: Long = 0L
)
