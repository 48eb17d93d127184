/*
 * Builds a navigation exit transition in which the outgoing entry slides leftward out of the
 * container, leaving past its left edge.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

val ExitLeft = fun AnimatedContentTransitionScope<NavBackStackEntry>.():  ExitTransition {
    return slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Left
    )
}
