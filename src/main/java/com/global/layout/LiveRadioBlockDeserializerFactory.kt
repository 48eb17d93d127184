/*
 * Supplies the deserializer for live radio blocks, ignoring the parameters and handing the scope's
 * DeserializeBlockUseCase to a new LiveRadioBlockDeserializer on each call.
 */
package com.global.layout

import com.global.layout.api.BlockDeserializer
import com.global.layout.api.DeserializeBlockUseCase
import com.global.layout.platform.liveradio.LiveRadioBlockDeserializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LiveRadioBlockDeserializerFactory : (Scope, ParametersHolder) -> BlockDeserializer<*> {
    override fun invoke(scope: Scope, params: ParametersHolder): BlockDeserializer<*> =
        LiveRadioBlockDeserializer(scope.get<DeserializeBlockUseCase>())
}
