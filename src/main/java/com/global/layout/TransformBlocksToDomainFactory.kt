/*
 * Builds a TransformBlocksToDomain around the BlockTransformerFactory in the Koin scope.
 */
package com.global.layout

import com.global.layout.platform.block.BlockTransformerFactory
import com.global.layout.platform.repositories.TransformBlocksToDomain
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TransformBlocksToDomainFactory : Function2<Scope, ParametersHolder, TransformBlocksToDomain> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TransformBlocksToDomain {
        // Koin throws here if no BlockTransformerFactory is registered, so TransformBlocksToDomain
        // cannot be built without one.
        val blockTransformerFactory: BlockTransformerFactory = scope.get()

        return TransformBlocksToDomain(blockTransformerFactory)
    }
}
