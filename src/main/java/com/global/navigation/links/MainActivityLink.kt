package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * Goes back to the main screen, clearing the screens above it.
 */
object MainActivityLink : Link(), Serializable {
    private fun readResolve(): Any = MainActivityLink
}
