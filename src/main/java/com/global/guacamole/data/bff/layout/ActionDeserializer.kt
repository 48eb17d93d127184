/*
 * Gson deserializer for Action. Only the PLAY_VIDEO type produces a value: a PlayVideo action with
 * a VIDEO link taken from payload.link.href. An absent href becomes an empty string, and any other
 * or missing type yields null.
 */
package com.global.guacamole.data.bff.layout

import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

class ActionDeserializer : JsonDeserializer<Action?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Action? {
        val jsonObject: JsonObject? = json?.asJsonObject
        val gsonInstance = Gson()
        // The type string is re-encoded as JSON and parsed as ActionType so Gson's enum name
        // mapping applies; a missing type encodes as null and parses to null.
        val actionType = Gson().fromJson(gsonInstance.toJson(jsonObject?.get("type")?.asString), ActionType::class.java)

        return if (actionType == ActionType.PLAY_VIDEO) {
            val payload = jsonObject?.get("payload")?.asJsonObject
            val link = payload?.get("link")?.asJsonObject?.get("href")?.asString
            Action.PlayVideo(Link(href = link ?: "", type = LinkType.VIDEO))
        } else {
            null
        }
    }

}
