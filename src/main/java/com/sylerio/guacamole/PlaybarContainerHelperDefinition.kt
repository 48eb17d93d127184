/*
 * Chooses the playbar container helper on each request: the redesigned one when the redesigned
 * home hub page flag is on, otherwise the old one; both get the caller's container and name.
 */
package com.sylerio.guacamole

import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.playback.playbar.view.IPlaybarContainer
import com.global.guacamole.playback.playbar.view.IPlaybarContainerHelper
import com.sylerio.guacamole.playback.playbar.views.old.PlaybarContainerHelper
import com.sylerio.guacamole.playback.playbar.views.redesigned.RedesignedPlaybarContainerHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object PlaybarContainerHelperDefinition : Function2<@kotlin.ParameterName(name = "\$this\$factory") Scope, ParametersHolder, IPlaybarContainerHelper> {
  override fun invoke(scope: Scope, holder: ParametersHolder): IPlaybarContainerHelper {
    // Callers must pass the container first and the name second; a missing or wrongly typed
    // parameter makes elementAt fail.
    val container: IPlaybarContainer = holder.elementAt(0, IPlaybarContainer::class)
    val containerName: String = holder.elementAt(1, String::class)
          val featureFlagProvider : FeatureFlagProvider = scope.get()
          // The flag is read each time a helper is made, so a change shows on the next request.
          return if (featureFlagProvider.isEnabled(Feature.REDESIGNED_HOME_HUB_PAGE)) {
              RedesignedPlaybarContainerHelper(container, containerName)
          } else {
              PlaybarContainerHelper(container, containerName)
          }
  }
}
