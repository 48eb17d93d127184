/*
 * Makes a new ExoPlayerManager, with no arguments, each time Koin calls this definition.
 */
package com.sylerio.guacamole

import com.global.core.video.ExoPlayerManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object ExoPlayerManagerDefinition : Function2<@kotlin.ParameterName(name = "\$this\$single") Scope, ParametersHolder, ExoPlayerManager> {
  /**
   * Nothing from the scope or parameters is used.
   */
  override fun invoke(scope: Scope, holder: ParametersHolder): ExoPlayerManager = ExoPlayerManager()
}
