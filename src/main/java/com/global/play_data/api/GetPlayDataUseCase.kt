/*
 * Contract for loading a Playable by universal id as an Rx Single.
 */
package com.global.play_data.api

import io.reactivex.rxjava3.core.Single

interface GetPlayDataUseCase {

    operator fun invoke(universalId: String): Single<Playable>
}
