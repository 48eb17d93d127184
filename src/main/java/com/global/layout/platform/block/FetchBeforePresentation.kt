package com.global.layout.platform.block

import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.layout.views.page.block.ShouldFetch

/**
 * Whether the block's content is fetched before it is shown, as the backend says; a missing or
 * unknown value means never.
 */
fun BlockDTO.getFetchBeforePresentation(): ShouldFetch =
    ShouldFetch.entries.firstOrNull { it.name.equals(fetchBeforePresentation, ignoreCase = true) } ?: ShouldFetch.NEVER
