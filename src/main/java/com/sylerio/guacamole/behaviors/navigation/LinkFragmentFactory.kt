package com.sylerio.guacamole.behaviors.navigation

import com.global.guacamole.data.bff.navigation.Link

/**
 * Builds the fragment a link opens; null when no fragment shows that kind of link.
 */
interface LinkFragmentFactory {
    fun <T : Link> createFragmentFor(link: T): FragmentWrapper?
}
