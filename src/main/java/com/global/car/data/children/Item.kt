/*
 * One entry in a content block. Only type and action are required. The id defaults to an empty
 * string, and the children mapping prefers the action's target over it.
 */
package com.global.car.data.children

import com.global.guacamole.data.bff.layout.Action
import com.global.media.ContentStyle

data class Item(
    val type: BlockType,
    val id: String = "",
    val image: Image? = null,
    val title: String = "",
    val subtitle: String = "",
    val primaryAction: Action,
    val contentStyle: ContentStyle? = null,
    val groupTitle: String? = null,
    val progressPercentage: Double? = null,
    val progressSeconds: Long? = null,
    val durationSeconds: Long? = null,
)
