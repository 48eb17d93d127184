/*
 * Adds AdInfoProvider to the secondary types of the AdInfo definition, so a lookup by
 * AdInfoProvider gets that AdInfo.
 */
package com.sylerio.guacamole

import com.global.core.AdInfoProvider
import com.sylerio.guacamole.analytics.AdInfo
import org.koin.core.definition.BeanDefinition

@Suppress("ClassName")
internal object AdInfoBinding : Function1<@kotlin.ParameterName(name = "\$this\$singleOf") BeanDefinition<AdInfo>, Unit> {
  override fun invoke(`$this$singleOf`: BeanDefinition<AdInfo>) {
    // Appends rather than replaces, keeping secondary types set elsewhere.
    `$this$singleOf`.secondaryTypes = (`$this$singleOf`.secondaryTypes +
        AdInfoProvider::class)
  }
}
