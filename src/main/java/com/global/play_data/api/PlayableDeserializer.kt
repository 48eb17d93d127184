/*
 * Turns a JSON object with a type tag and payload into a PlayableDto, returning null for an
 * unknown tag or a missing payload field.
 */
package com.global.play_data.api

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PlayableDeserializer : JsonDeserializer<PlayableDto> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PlayableDto? {
        val jsonObject = json?.asJsonObject
        // Feeding the tag back through Gson applies SerializedName, so "station" maps to STATION
        // and unknown tags give null.
        val type = Gson().fromJson<PlayableType>(
            Gson().toJson(jsonObject?.get("type")?.asString),
            PlayableType::class.java
        )

        return when (type) {
            PlayableType.STATION -> {
                val payload = jsonObject?.get("payload")?.asJsonObject
                val streamUrl = payload?.get("stream_url")?.asString ?: return null
                // brand_id is read into universalId.
                val universalId = payload?.get("brand_id")?.asString ?: return null

                PlayableDto.Station(streamUrl, universalId)
            }
            else -> null
        }
    }
}
