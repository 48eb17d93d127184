/*
 * Supplies an enter transition in which the incoming destination slides in moving leftward,
 * entering from the container's right edge.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

private object RegistrationScreenEnterLeft39 : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
  /**
   * Uses the default slide animation spec and full offset, because neither is passed.
   */
  override operator fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>):
      EnterTransition = p1.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left)
}
