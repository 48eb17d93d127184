/*
 * Contract for loading the media items under a parent id, with a fixed id for the root.
 */
package com.global.car.api.common

import com.global.media.GlobalMediaMetadata

import io.reactivex.rxjava3.core.Single

interface GetMediaMetadataUseCase {

    fun invoke(parentMediaId: String) : Single<List<GlobalMediaMetadata>>

    companion object {
        const val THE_ROOT_ID = "THE_ROOT_ID"
    }
}
