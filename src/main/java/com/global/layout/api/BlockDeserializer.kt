package com.global.layout.api

import com.google.gson.JsonElement

/**
 * Reads the JSON of one kind of block (e.g. weather, live radio) into its own DTO; null when it
 * can't be read.
 */
interface BlockDeserializer<T> {
    fun deserialize(json: JsonElement): T?
}
