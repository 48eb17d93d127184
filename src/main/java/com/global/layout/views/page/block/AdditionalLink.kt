package com.global.layout.views.page.block

import com.global.guacamole.data.bff.navigation.Link

/**
 * A block's "more" link: where it leads, the title of the content it opens and its label.
 */
data class AdditionalLink(
    val link: Link,
    val contentTitle: String,
    val linkTitle: String
)
