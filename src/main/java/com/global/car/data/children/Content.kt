/*
 * A block in a section: its layout type, optional title, items and optional action.
 */
package com.global.car.data.children

import com.global.guacamole.data.bff.layout.Action

data class Content(
    val type: BlockType,
    val title: String?,
    val items: List<Item>,
    val primaryAction: Action?,
)
