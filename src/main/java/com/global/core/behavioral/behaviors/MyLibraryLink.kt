package com.global.core.behavioral.behaviors

import com.global.guacamole.data.bff.navigation.Link

/**
 * Opens My Library. A single shared instance with no data, so compare it by identity.
 */
object MyLibraryLink : Link()
