package com.global.layout.api

import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * Reads a block's JSON into the given DTO class with the app's Gson.
 */
class DeserializeBlockUseCase(private val gson: Gson) {

    operator fun <T> invoke(json: JsonElement, type: Class<T>): T? = gson.fromJson(json, type)
}
