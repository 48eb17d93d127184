/*
 * Answers a car media browser's request for the items under a parent media id by picking one of
 * two use cases, both returning a Single of metadata lists.
 */
package com.global.car.data.common

import com.global.car.api.common.GetMediaMetadataUseCase
import com.global.car.domain.children.GetChildrenUseCase
import com.global.car.domain.root.GetRootsUseCase
import com.global.media.GlobalMediaMetadata
import io.reactivex.rxjava3.core.Single

internal class GetMediaMetadataUseCaseImpl(
    private val getRootsUseCase: GetRootsUseCase,
    private val getChildrenUseCase: GetChildrenUseCase,
) : GetMediaMetadataUseCase {

    /**
     * The root id lists the features; any other id lists its children.
     */
    override fun invoke(parentMediaId: String): Single<List<GlobalMediaMetadata>> =
        if (parentMediaId == GetMediaMetadataUseCase.THE_ROOT_ID) {
            // Only an exact string match with THE_ROOT_ID takes this branch; any other id, even a
            // near match, goes to the children lookup.
            getRootsUseCase()
        } else {
            getChildrenUseCase(parentMediaId)
        }
}
