/*
 * Builds an exit transition that slides the leaving destination toward the right edge and out of
 * view.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

private object RegistrationScreenExitRight43 : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
  /**
   * Animation spec and offset come from the library defaults, since only the slide direction is
   * specified.
   */
  override operator fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>):
      ExitTransition = p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
}
