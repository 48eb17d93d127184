/*
 * Slides the leaving navigation destination out past the container's right edge.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

private object RegistrationExitRight22 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * Library default spring and full-width target offset apply; always returns a transition,
     * never null, though null is permitted.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) = scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
}
