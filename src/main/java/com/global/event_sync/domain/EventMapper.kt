package com.global.event_sync.domain

import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlin.reflect.KClass

/**
 * Decodes the payload of an event into kClass.
 */
class EventMapper<T : Any>(private val gson: Gson, private val kClass: KClass<T>) {

    fun map(payload: JsonElement): T = gson.fromJson(payload, kClass.java)
}
