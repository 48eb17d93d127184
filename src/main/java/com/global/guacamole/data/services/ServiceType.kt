package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName

/**
 * The kind of a service; any other kind in the JSON reads as null.
 */
enum class ServiceType {
    @SerializedName("radio")
    RADIO,
}
