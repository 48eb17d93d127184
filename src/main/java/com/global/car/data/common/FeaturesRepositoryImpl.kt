/*
 * Fetches the car features list and the sections under a parent id from the car BFF. Sections are
 * parsed with a local Gson, so action objects inside them go through the play_stream and navigate
 * rules before the shared ActionDeserializer.
 */
package com.global.car.data.common

import com.global.car.data.children.Section
import com.global.car.data.root.Feature
import com.global.car.domain.common.FeaturesRepository
import com.global.guacamole.data.bff.layout.Action
import com.global.guacamole.data.bff.layout.ActionDeserializer
import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single

internal class FeaturesRepositoryImpl(
    private val featuresApi: FeaturesApi,
) : FeaturesRepository {

    /**
     * Actions come as {"type", "payload"}: play_stream carries the stream id, navigate a link;
     * the other types are read by the layout's ActionDeserializer.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(Action::class.java, JsonDeserializer { json, type, context ->
            val action = json.asJsonObject
            // Null when the action has no payload; only the play_stream and navigate branches read
            // it.
            val payload = action.getAsJsonObject("payload")
            // A missing type gives null here and falls through to the shared deserializer.
            when (action.get("type")?.asString) {
                "play_stream" -> Action.PlayStream(payload.get("id").asString)
                "navigate" -> Action.Navigate(context.deserialize(payload.get("link"), Link::class.java))
                else -> ActionDeserializer().deserialize(json, type, context)
            }
        })
        .create()

    /**
     * Returned as Retrofit parsed it; the local Gson and its action rules play no part here.
     */
    override fun getFeatures(): Single<List<Feature>> = featuresApi.getFeatures()

    /**
     * The TypeToken keeps the List<Section> element type, so Gson builds Section objects rather
     * than untyped maps.
     */
    override fun getChildrenByParentId(parentId: String): Single<List<Section>> =
        featuresApi.getSections(parentId)
            .map { gson.fromJson<List<Section>>(it, object : TypeToken<List<Section>>() {}.type) }
}
