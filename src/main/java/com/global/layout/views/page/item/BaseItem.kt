/*
 * Contract for items that expose a nullable Link, so an implementer may have no link.
 */
package com.global.layout.views.page.item

import com.global.guacamole.data.bff.navigation.Link

interface BaseItem {
    val link: Link?
}
