/*
 * Marks a block that carries a "more" link besides its content.
 */
package com.global.layout.views.page.block

interface AdditionalLinkBlock {
    val additionalLink: AdditionalLink
}
