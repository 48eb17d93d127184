package com.global.core.behavioral.behaviors

import com.global.guacamole.data.bff.navigation.Link

/**
 * Asks the navigator to share link instead of opening it.
 */
data class ShareLink(val link: Link) : Link()
