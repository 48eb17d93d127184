/*
 * Contract for asynchronously loading the root media items, invoked with no arguments.
 */
package com.global.car.domain.root

import com.global.media.GlobalMediaMetadata
import io.reactivex.rxjava3.core.Single

interface GetRootsUseCase {
    operator fun invoke(): Single<List<GlobalMediaMetadata>>
}
