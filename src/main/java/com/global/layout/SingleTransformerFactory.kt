/*
 * Koin definition that looks up a FeatureFlagProvider in the given scope and builds a new
 * SingleBlockTransformer with it. Resolution fails if that scope has no provider available.
 */
package com.global.layout

import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.layout.platform.block.BlockTransformer
import com.global.layout.platform.block.SingleBlockTransformer

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val singleTransformerFactory: (Scope, ParametersHolder) -> BlockTransformer<*> = { scope: Scope, _params: ParametersHolder ->
    SingleBlockTransformer(scope.get<FeatureFlagProvider>())
}
