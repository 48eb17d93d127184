/*
 * Fetches fresh content for a set of placeholder identifiers. It waits for both the auth header
 * and the geolocation, sends one request listing all identifiers, runs each returned block group
 * through TransformBlocksToDomain, and returns a map from group identifier to that group's blocks.
 * RefreshBlocksUseCase passes this map to ReplaceBlocksHelper.
 */
package com.global.layout.platform.repositories

import com.global.guacamole.data.bff.layout.BlocksApi
import com.global.guacamole.data.bff.layout.BlocksRequestDTO
import com.global.guacamole.data.bff.layout.PlaceholderDTO
import com.global.guacamole.utils.kotlin.extractValue
import com.global.layout.domain.BlocksRepository
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.ShouldFetch
import com.global.location.domain.GetGeolocationCoordinatesUseCase
import com.global.user.models.ISignInUserModel
import io.reactivex.rxjava3.core.Single

/**
 * Fetches blocks by placeholder identifier for the signed-in user and where they are.
 */
class BlocksRepositoryImpl(
    private val blocksApi: BlocksApi,
    private val signInUserModel: ISignInUserModel,
    private val getGeolocationCoordinatesUseCase: GetGeolocationCoordinatesUseCase,
    private val transformBlocksToDomain: TransformBlocksToDomain
) : BlocksRepository {

    /**
     * Single.zip emits only once both the token and the geolocation have arrived. An error from
     * either source skips the request and reaches onErrorReturnItem.
     */
    override fun getBlocks(identifiers: List<String>): Single<Map<String, List<Block>>> =
        Single.zip(signInUserModel.gigyaAuthHeader, getGeolocationCoordinatesUseCase()) { token, geolocation ->
            token to geolocation.extractValue()
        }
            .flatMap { (token, geolocation) ->
                blocksApi.blocks(
                    blocksRequest = BlocksRequestDTO(identifiers.map { PlaceholderDTO(it) }),
                    accessToken = token,
                    geolocation = geolocation
                )
            }
            .flatMap { response ->
                if (response.blockGroups.isEmpty()) return@flatMap Single.just(emptyMap())
                // Every returned block is marked ALREADY_FETCHED, so
                // ShouldFetchBlockBeforePresentingUseCase answers false for it and it is not
                // fetched again. RxJava hands zip results over as an array of Object, which is why
                // the cast is needed. associate keeps the last pair when two groups share an
                // identifier. The empty case is answered directly rather than zipping zero
                // sources.
                Single.zip(response.blockGroups.map { group ->
                    transformBlocksToDomain(group.blocks).map { blocks ->
                        blocks.onEach { it.fetchBeforePresentation = ShouldFetch.ALREADY_FETCHED }
                        // A group whose blocks are all dropped by their transformers still maps to
                        // an empty list. ReplaceBlocksHelper then removes the matching placeholder
                        // instead of keeping it.
                        group.identifier to blocks
                    }
                }) { groups -> groups.associate { @Suppress("UNCHECKED_CAST") (it as Pair<String, List<Block>>) } }
            }
            // Any failure counts as nothing fetched
            .onErrorReturnItem(emptyMap())
}
