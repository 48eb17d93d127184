package com.global.guacamole.navigation

import com.global.guacamole.data.bff.navigation.Link

/**
 * Opens the screen a link names, from the screen the navigator belongs to.
 */
interface INavigator {
    /**
     * [tag] names the opened screen where it is a fragment.
     */
    fun <T : Link> navigate(link: T, tag: String? = null)

    fun closeActivity()

    /**
     * Closes the flow the navigator runs; by default its screen.
     */
    fun dismiss() = closeActivity()
}
