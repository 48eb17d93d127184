package com.global.navigation.domain

import com.global.core.behavioral.activity.IActivityBehavior
import com.global.guacamole.navigation.INavigator

/**
 * A navigator that lives as a behaviour of the activity it navigates from.
 */
interface INavigatorBehavior : INavigator, IActivityBehavior {
    /**
     * Sets the result of its screen and closes it.
     */
    fun setResultAndCloseActivity(resultCode: Int)
}
