/*
 * Supplies a navigation enter transition that slides the incoming destination into its container
 * with SlideDirection.Right; as a function object, it can be passed wherever such a lambda is
 * expected.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal object EnterFromRight : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>) =
        transitionScope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right)
}
