/*
 * Fetches what to play for a universal id by handing the call straight to the repository, with no
 * logic of its own.
 */
package com.global.play_data.data

import com.global.play_data.api.GetPlayDataUseCase
import com.global.play_data.api.Playable
import com.global.play_data.domain.PlayDataRepository
import io.reactivex.rxjava3.core.Single

class GetPlayDataUseCaseImpl(private val repository: PlayDataRepository) : GetPlayDataUseCase {

    override fun invoke(universalId: String): Single<Playable> = repository.getPlayData(universalId)
}
