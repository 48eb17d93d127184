package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * A list of items with its title.
 */
data class ListDTO(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("items")
    val items: List<Item> = listOf()
)
