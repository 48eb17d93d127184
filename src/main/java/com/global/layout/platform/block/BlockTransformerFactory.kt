package com.global.layout.platform.block

import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.qualifier

/**
 * Finds the transformer that a Koin module registered under a block type's name (e.g. the
 * error block module under "error"); null for a type nothing registered.
 */
object BlockTransformerFactory : KoinComponent {

    fun getBlockTransformer(type: String): BlockTransformer<*>? =
        getKoin().getOrNull(qualifier(type))
}
