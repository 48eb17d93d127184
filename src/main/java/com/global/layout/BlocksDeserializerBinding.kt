/*
 * Adds BlocksDeserializer as a secondary type, so the single BlocksDeserializerImpl also resolves
 * when that interface is requested.
 */
package com.global.layout

import com.global.guacamole.blocks.BlocksDeserializer
import com.global.layout.api.BlocksDeserializerImpl
import org.koin.core.definition.BeanDefinition

internal val blocksDeserializerBinding: (BeanDefinition<BlocksDeserializerImpl>) -> Unit
    get() = { it.secondaryTypes = it.secondaryTypes + BlocksDeserializer::class }
