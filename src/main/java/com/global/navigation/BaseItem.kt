package com.global.navigation

import com.global.guacamole.data.bff.navigation.Link

/**
 * An item a user can tap to open its link.
 */
interface BaseItem {
    val link: Link
}
