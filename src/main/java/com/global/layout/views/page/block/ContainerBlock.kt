package com.global.layout.views.page.block

import com.global.layout.views.page.block.compose.model.ContentPadding

/**
 * A block drawn inside a block container, which has a header, footer and paddings as the phone or
 * tablet requirements say.
 */
interface ContainerBlock : Block {
    val mobileContainer: ContainerRequirements
    val tabletContainer: ContainerRequirements

    @Deprecated("Use Modifier")
    val contentPadding: ContentPadding?
        get() = null
}
