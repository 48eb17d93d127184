/*
 * Hands Koin the ConnectivityPlaybarPresenter that the foreground injector returns, rather than
 * building one here.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.ConnectivityPlaybarPresenter
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectivityPlaybarPresenterDefinition : Function2<Scope, ParametersHolder, ConnectivityPlaybarPresenter> {
  /**
   * Definitions run when first resolved, so the injector is read at lookup time and must be set up
   * by then.
   */
  public override operator fun invoke(scope: Scope, parameters: ParametersHolder): ConnectivityPlaybarPresenter =
      InjectorProvider.getForegroundInjector().getConnectivityPlaybarPresenter()
}
