/*
 * Supplies a navigation exit transition that slides the outgoing destination out of its container
 * with SlideDirection.Left; as a function object, it can be passed wherever such a lambda is
 * expected.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal object ExitToLeft :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>) =
        transitionScope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
}
