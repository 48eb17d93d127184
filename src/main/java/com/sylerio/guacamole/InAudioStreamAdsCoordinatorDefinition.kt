/*
 * Supplies the InAudioStreamAdsCoordinator from the main injector, so Koin lookups get what
 * getInAudioStreamAds returns.
 */
package com.sylerio.guacamole

import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object InAudioStreamAdsCoordinatorDefinition : Function2<@kotlin.ParameterName(name = "\$this\$single") Scope, ParametersHolder, InAudioStreamAdsCoordinator> {
  /**
   * Scope and parameters are unused; the injector is read on each call.
   */
  override fun invoke(scope: Scope, holder: ParametersHolder): InAudioStreamAdsCoordinator = InjectorProvider.getMainInjector().getInAudioStreamAds()
}
