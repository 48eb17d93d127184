/*
 * Lambda on the back-stack transition scope that makes an exit transition, sliding old content
 * leftward off the left edge.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

val ExitLeft2 = fun AnimatedContentTransitionScope<NavBackStackEntry>.():  ExitTransition {
    return slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Left
    )
}
