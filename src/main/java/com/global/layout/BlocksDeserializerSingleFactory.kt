/*
 * Wraps the scope's BlockDeserializerFactory in a BlocksDeserializerImpl, and each call of invoke
 * constructs a new instance.
 */
package com.global.layout

import com.global.layout.api.BlockDeserializerFactory
import com.global.layout.api.BlocksDeserializerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BlocksDeserializerSingleFactory : Function2<Scope, ParametersHolder, BlocksDeserializerImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BlocksDeserializerImpl {
        // Koin throws here if no BlockDeserializerFactory is registered, so the deserializer is
        // never built without one.
        val factory: BlockDeserializerFactory = scope.get()
        return BlocksDeserializerImpl(factory)
    }
}
