/*
 * Builds the BlocksRepositoryImpl, preferring the blocks object exposed by the resolved Api and
 * falling back to the Koin scope for every dependency that object does not satisfy. Dependencies
 * are matched by type in constructor order.
 */
package com.global.layout

import com.global.guacamole.data.bff.layout.BlocksApi
import com.global.layout.api.Api
import com.global.layout.domain.BlocksRepository
import com.global.layout.platform.repositories.BlocksRepositoryImpl
import com.global.layout.platform.repositories.TransformBlocksToDomain
import com.global.location.domain.GetGeolocationCoordinatesUseCase
import com.global.user.models.ISignInUserModel


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Example: if Api.blocks is a BlocksApi, it fills blocksApi and is removed, so the other three
 * come from the scope even if that object implements them too; if it is null or another type,
 * filterIsInstance skips it and all four come from the scope.
 */
internal val BlocksRepositoryFactory: Function2<Scope, ParametersHolder, BlocksRepository> = { scope, _ ->
    // Candidates taken from the Api before falling back to the scope; each one is used at most once
    val candidates = mutableListOf<Any?>(scope.get<Api>().blocks)
    val blocksApi: BlocksApi = candidates.filterIsInstance<BlocksApi>().firstOrNull()
        ?.also { candidates.remove(it) }
        ?: scope.get()
    val signInUserModel: ISignInUserModel = candidates.filterIsInstance<ISignInUserModel>().firstOrNull()
        ?.also { candidates.remove(it) }
        ?: scope.get()
    val getGeolocationCoordinatesUseCase: GetGeolocationCoordinatesUseCase =
        candidates.filterIsInstance<GetGeolocationCoordinatesUseCase>().firstOrNull()
            ?.also { candidates.remove(it) }
            ?: scope.get()
    val transformBlocksToDomain: TransformBlocksToDomain = candidates.filterIsInstance<TransformBlocksToDomain>().firstOrNull()
        ?.also { candidates.remove(it) }
        ?: scope.get()
    BlocksRepositoryImpl(
        blocksApi,
        signInUserModel,
        getGeolocationCoordinatesUseCase,
        transformBlocksToDomain
    )
}
