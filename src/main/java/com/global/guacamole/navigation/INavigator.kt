package com.global.guacamole.navigation

import com.global.guacamole.data.bff.navigation.Link

/**
 * Moves the app to another screen. The implementation (NavigatorBehavior) works on the activity in
 * front and queues links that arrive while there is none.
 */
interface INavigator {

    /**
     * Opens the screen that [link] names; [tag] names the fragment transaction where one is used.
     */
    fun <T : Link> navigate(link: T, tag: String? = null)

    /**
     * Finishes the activity in front.
     */
    fun closeActivity()
}
