/*
 * Slides the entering navigation destination in from the container's left edge, moving rightward.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

private object RegistrationEnterRight21 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * Default spring and full-width offset apply; the result is always a transition even though
     * null is permitted.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) = scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right)
}
