/*
 * Contract for loading a parent item's child media items asynchronously by its id.
 */
package com.global.car.domain.children

import com.global.media.GlobalMediaMetadata
import io.reactivex.rxjava3.core.Single

interface GetChildrenUseCase {
    operator fun invoke(parentId: String): Single<List<GlobalMediaMetadata>>
}
