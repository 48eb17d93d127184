/*
 * Converts a layout Item into a NewsBlockItem, taking both indices from the caller, turning each
 * flag string into a FlagType, and filling missing style overrides with a fixed default.
 */
@file:JvmName("NewsBlockItemKt")

package com.global.layout.views.page.block.compose.model

import com.global.guacamole.data.bff.layout.Item
import com.global.guacamole.data.bff.layout.StyleOverrides
import com.global.layout.views.page.item.FlagType

/**
 * Used when an Item has no style overrides: white background, black tag overlay.
 */
private val defaultStyleOverrides = StyleOverrides(
    backgroundColor = "#ffffff",
    tagOverlayColour = "#000000"
)

fun Item.mapToNewsBlockItem(parentIndex: Int, itemIndex: Int) = NewsBlockItem(
    id = id,
    title = title,
    imageUrl = imageUrl,
    description = description,
    link = link,
    flags = flags.map(FlagType.Companion::fromString),
    itemIndex = itemIndex,
    parentIndex = parentIndex,
    styleOverrides = styleOverrides ?: defaultStyleOverrides,
    recommendationId = recommendationId
)
