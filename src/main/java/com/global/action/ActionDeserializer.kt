/*
 * Converts a JSON action object into an Action. It reads the type string and then, for each type,
 * pulls fields from the nested payload. A missing href or id falls back to an empty string.
 */
package com.global.action

import com.global.guacamole.data.bff.layout.Action
import com.global.guacamole.data.bff.layout.ActionType
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class ActionDeserializer: JsonDeserializer<Action> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Action? {
        val jsonObject = json?.asJsonObject
        // The type string is re-encoded as JSON so that Gson can map it onto the ActionType enum.
        // A missing or unmatched type yields a null actionType, which falls through to the else
        // branch.
        val type = Gson().toJson(jsonObject?.get("type")?.asString)
        val actionType = Gson().fromJson(type, ActionType::class.java)

        return when (actionType) {
            ActionType.PLAY_VIDEO -> {
                val payload = jsonObject?.get("payload")?.asJsonObject
                val link = payload?.get("link")?.asJsonObject
                val href = link?.get("href")?.asString ?: ""

                // Play-video links are tagged as VIDEO, while navigate links keep Link's default
                // type.
                Action.PlayVideo(link = Link(href, LinkType.VIDEO))
            }

            ActionType.PLAY_STREAM -> {
                val payload = jsonObject?.get("payload")?.asJsonObject
                val id = payload?.get("id")?.asString ?: ""

                Action.PlayStream(id = id)
            }

            ActionType.NAVIGATE -> {
                val payload = jsonObject?.get("payload")?.asJsonObject
                val link = payload?.get("link")?.asJsonObject
                val href = link?.get("href")?.asString ?: ""

                Action.Navigate(link = Link(href))
            }

            // LinkAlexa carries no payload, so nothing more is read from the JSON.
            ActionType.LINK_ALEXA -> Action.LinkAlexa

            // Unknown or unsupported action types yield no action
            else -> null
        }
    }

}
