/*
 * Builds a navigation enter transition in which the incoming entry slides rightward into the
 * container, arriving from the left.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

val EnterRight = fun AnimatedContentTransitionScope<NavBackStackEntry>.():  EnterTransition {
    return slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Right
    )
}
