/*
 * Supplies the message bus from the foreground injector's messageBus, so Koin lookups get what
 * that injector holds.
 */
package com.sylerio.guacamole

import com.global.guacamole.messages.IMessageBus
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object MessageBusDefinition : Function2<@kotlin.ParameterName(name = "\$this\$single") Scope, ParametersHolder, IMessageBus> {
  /**
   * Scope and parameters are unused; the injector is read on each call.
   */
  override fun invoke(scope: Scope, holder: ParametersHolder): IMessageBus = InjectorProvider.getForegroundInjector().messageBus
}
