/*
 * Returns downloadsModel from the main injector as IDownloadsModel, using neither the Koin scope
 * nor the parameters.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.download.models.IDownloadsModel
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val downloadsModelDefinition: Function2<Scope, ParametersHolder, IDownloadsModel> = { _, _ ->
    InjectorProvider.getMainInjector().downloadsModel
}
