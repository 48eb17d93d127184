package com.sylerio.audioservice.metadata

import com.global.guacamole.data.playback.MetadataTrackDTO
import com.google.gson.Gson
import com.google.gson.JsonParseException
import javax.inject.Inject

/**
 * Reads the tracks out of a stream's metadata fields: the TRACKS field holds a JSON array of
 * {"id", "status"}, optionally quoted as ICY values are ('...'). ID3 metadata carries no ']' or
 * '"', so there the array's brackets are left out and its strings single-quoted. No field, or
 * one that is not such an array, gives no tracks.
 */
class MetadataTrackInfoDecoder @Inject constructor() {

    private val gson = Gson()

    fun decode(metadata: Map<String, String>): List<MetadataTrackDTO> {
        val value = metadata[TRACKS]?.trim()?.removeSurrounding("'") ?: return emptyList()
        val array = if (value.startsWith("[")) value else "[$value]"
        return try {
            gson.fromJson(array, Array<MetadataTrackDTO>::class.java)?.toList().orEmpty()
        } catch (e: JsonParseException) {
            emptyList()
        }
    }

    companion object {
        const val TRACKS = "tracks"
    }
}
