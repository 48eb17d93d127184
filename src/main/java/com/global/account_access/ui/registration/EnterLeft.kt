/*
 * Builds a navigation enter transition in which the incoming entry slides leftward into the
 * container, arriving from the right.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

val EnterLeft = fun AnimatedContentTransitionScope<NavBackStackEntry>.():  EnterTransition{
    return slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Left
    )
}
