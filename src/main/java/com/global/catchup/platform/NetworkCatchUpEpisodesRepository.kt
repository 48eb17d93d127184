/*
 * Loads one catch-up episode over the network. The bare id is wrapped in a CatchUpEpisode only to
 * derive its href, and the API response is converted to an Rx3 Single. Six response fields are
 * copied into a new CatchUpEpisode, and the others keep that class's defaults.
 */
package com.global.catchup.platform

import com.global.catchup.api.CatchUpApi
import com.global.catchup.domain.CatchUpEpisode
import com.global.catchup.domain.CatchUpEpisodesRepository
import com.global.guacamole.utils.rx3.toRx3Single
import io.reactivex.rxjava3.core.Single

/**
 * Catch-up episodes from the BFF, by the href that CatchUpEpisode names.
 */
class NetworkCatchUpEpisodesRepository(private val api: CatchUpApi) : CatchUpEpisodesRepository {

    override fun episodeById(episodeId: String): Single<CatchUpEpisode> {
        val href = CatchUpEpisode(episodeId).href
        return api.episode(href).toRx3Single().map {
            CatchUpEpisode(
                episodeId = it.id,
                title = it.title,
                showId = it.showId,
                imageUrl = it.imageUrl,
                playUrl = it.fileUrl,
                brandId = it.brandId
            )
        }
    }
}
