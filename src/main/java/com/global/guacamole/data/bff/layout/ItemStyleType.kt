package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * How an item is drawn; ORDERED items are chart entries.
 */
enum class ItemStyleType {
    @SerializedName("none")
    NONE,

    @SerializedName("ordered")
    ORDERED,
}
