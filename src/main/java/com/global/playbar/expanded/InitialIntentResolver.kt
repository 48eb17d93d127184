/*
 * Adapts a resolver typed for InitialIntent into one that accepts any MviIntent, checking the type
 * first and forwarding the smart-cast intent. Any other intent type throws an Exception naming
 * both classes.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

internal class InitialIntentResolver(
  private val resolver: (ExpandedPlaybarIntent.InitialIntent) -> MviAction
) : (MviIntent) -> MviAction {

  private val expectedClass = ExpandedPlaybarIntent.InitialIntent::class

  override fun invoke(intent: MviIntent): MviAction {
    if (intent !is ExpandedPlaybarIntent.InitialIntent) {
      throw Exception(
        "Intent type ${intent::class} is trying to be resolved with $expectedClass intent resolver"
      )
    }
    return resolver(intent)
  }

}
