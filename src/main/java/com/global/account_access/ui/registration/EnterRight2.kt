/*
 * Lambda on the back-stack transition scope that makes an enter transition, sliding new content
 * rightward in from the left edge.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

val EnterRight2 = fun AnimatedContentTransitionScope<NavBackStackEntry>.():  EnterTransition {
    return slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Right
    )
}
