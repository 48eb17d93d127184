package com.global.layout.api

import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.qualifier

/**
 * Finds the deserializer a Koin module registered under a block type's name; null for the block
 * types that need none.
 */
object BlockDeserializerFactory : KoinComponent {

    fun getBlockDeserializer(type: String): BlockDeserializer<*>? =
        getKoin().getOrNull(qualifier(type))
}
