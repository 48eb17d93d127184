/*
 * Builds an AdvertisingInfoProvider from the Context held in the Koin scope; each call makes a new
 * instance.
 */
package com.sylerio.guacamole

import android.content.Context
import com.global.core.advertising.AdvertisingInfoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object AdvertisingInfoProviderDefinition : Function2<@kotlin.ParameterName(name = "\$this\$factory") Scope, ParametersHolder, AdvertisingInfoProvider> {
  /**
   * The parameters are ignored, and the Context must already be defined in the scope or the lookup
   * fails.
   */
  override fun invoke(scope: Scope, holder: ParametersHolder): AdvertisingInfoProvider = AdvertisingInfoProvider(scope.get<Context>(Context::class, null, null))
}
