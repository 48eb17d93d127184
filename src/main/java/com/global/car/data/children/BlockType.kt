/*
 * Kinds of content block, read from JSON as item, list and grid.
 */
package com.global.car.data.children

import com.google.gson.annotations.SerializedName

enum class BlockType {
    @SerializedName("item")
    ITEM,

    @SerializedName("list")
    LIST,

    @SerializedName("grid")
    GRID,
}
