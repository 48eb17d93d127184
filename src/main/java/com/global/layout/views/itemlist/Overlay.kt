package com.global.layout.views.itemlist

import com.global.guacamole.data.bff.layout.Action
import com.global.guacamole.data.bff.layout.OverlayIcon

/**
 * The icon drawn over an item's picture and what tapping it does.
 */
data class Overlay(
    val type: OverlayIcon?,
    val actions: List<Action>
)
