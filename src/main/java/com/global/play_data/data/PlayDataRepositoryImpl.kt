package com.global.play_data.data

import com.global.play_data.api.Playable
import com.global.play_data.api.PlayableDeserializer
import com.global.play_data.api.PlayableDto
import com.global.play_data.domain.PlayDataRepository
import com.global.stations.StationsModel
import com.google.gson.GsonBuilder
import io.reactivex.rxjava3.core.Single

/**
 * Decodes the play data and adds the brand id of the station, looked up in the stations list.
 * An unknown type, a missing field or a station not in the list fails the Single.
 */
class PlayDataRepositoryImpl(
    private val api: PlayDataApi,
    private val stationsModel: StationsModel
) : PlayDataRepository {

    private val gson = GsonBuilder()
        .registerTypeAdapter(PlayableDto::class.java, PlayableDeserializer())
        .create()

    override fun getPlayData(universalId: String): Single<Playable> =
        api.playData(universalId)
            .map { json ->
                gson.fromJson(json, PlayableDto::class.java)
                    ?: throw IllegalStateException("No playable data for $universalId")
            }
            .flatMap { dto ->
                when (dto) {
                    is PlayableDto.Station -> stationsModel.stationsObservable.firstOrError()
                        .map { stations ->
                            val brand = stations.firstOrNull { it.universalId == dto.universalId || it.parentUniversalId == dto.universalId }
                                ?: throw NoSuchElementException("No station ${dto.universalId}")
                            Playable.Station(dto.streamUrl, dto.universalId, brand.id)
                        }
                }
            }
}
