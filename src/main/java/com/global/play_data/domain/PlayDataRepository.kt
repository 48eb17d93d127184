/*
 * Source of the Playable for a universal id, as a Single.
 */
package com.global.play_data.domain

import com.global.play_data.api.Playable
import io.reactivex.rxjava3.core.Single

interface PlayDataRepository {

    fun getPlayData(universalId: String): Single<Playable>
}
