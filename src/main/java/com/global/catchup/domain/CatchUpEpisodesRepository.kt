/*
 * Looks up one catch-up episode by id as an RxJava 3 Single.
 */
package com.global.catchup.domain

import io.reactivex.rxjava3.core.Single

interface CatchUpEpisodesRepository {
    fun episodeById(episodeId: String): Single<CatchUpEpisode>
}
