/*
 * Registers PlayableDeserializer on Gson for PlayableDto and checks the mapping. A "station"
 * payload carrying stream_url and brand_id becomes PlayableDto.Station with the brand id as its
 * universal id. An unknown type or a missing stream_url parses to null.
 */
package com.global.play_data.api

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 118 (play from the car) turns the backend's play data into a station stream with this rule. */
@RunWith(RobolectricTestRunner::class)
class PlayableDeserializerTest {

    private val gson = GsonBuilder().registerTypeAdapter(PlayableDto::class.java, PlayableDeserializer()).create()

    /**
     * Nullable because the deserializer yields null for payloads it does not accept.
     */
    private fun parse(json: String): PlayableDto? = gson.fromJson(json, PlayableDto::class.java)

    @Test
    fun stationPayloadBecomesStationWithBrandIdAsUniversalId() {
        val dto = parse("""{"type":"station","payload":{"stream_url":"http://127.0.0.1/s.aac","brand_id":"b1"}}""")
        assertEquals(PlayableDto.Station("http://127.0.0.1/s.aac", "b1"), dto)
    }

    @Test
    fun unknownTypeOrMissingFieldYieldsNoPlayable() {
        assertNull(parse("""{"type":"podcast","payload":{"stream_url":"u","brand_id":"b"}}"""))
        // Same station type but with no stream_url, which also gives null.
        assertNull(parse("""{"type":"station","payload":{"brand_id":"b"}}"""))
    }
}
