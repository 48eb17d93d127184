/*
 * Supplies a navigation exit transition that slides the outgoing destination out with
 * SlideDirection.Left, the same result as ExitToLeft, packaged as a function object for navigation
 * builders.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal object ExitToLeftAgain :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>) =
        transitionScope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
}
