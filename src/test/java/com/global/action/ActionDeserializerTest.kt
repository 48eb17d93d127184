/*
 * Checks how ActionDeserializer, registered with Gson for Action, maps each JSON item to an Action
 * through its "type" field. Known types become their Action, a missing payload or field gives
 * empty strings, and an unknown type gives null.
 */
package com.global.action

import com.global.guacamole.data.bff.layout.Action
import com.global.guacamole.data.bff.navigation.LinkType
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** The layout's blocks (and the car's items) act on what this rule makes of each item's action. */
class ActionDeserializerTest {

    /**
     * Registering the deserializer on Action routes every fromJson call for that type through it.
     */
    private val gson = GsonBuilder().registerTypeAdapter(Action::class.java, ActionDeserializer()).create()

    private fun parse(json: String): Action? = gson.fromJson(json, Action::class.java)

    @Test
    fun eachKnownTypeBecomesItsAction() {
        val video = parse("""{"type":"play_video","payload":{"link":{"href":"/videos/7"}}}""") as Action.PlayVideo
        assertEquals("/videos/7", video.link.href)
        // The JSON gives only an href, so the VIDEO link type is set by the deserializer.
        assertEquals(LinkType.VIDEO, video.link.type)
        assertEquals(Action.PlayStream("heart"), parse("""{"type":"play_stream","payload":{"id":"heart"}}"""))
        assertEquals("/podcasts/1", (parse("""{"type":"navigate","payload":{"link":{"href":"/podcasts/1"}}}""") as Action.Navigate).link.href)
        // link_alexa maps to a single object, so identity is checked rather than equality.
        assertSame(Action.LinkAlexa, parse("""{"type":"link_alexa"}"""))
    }

    @Test
    fun missingPartsGiveEmptyValuesAndUnknownTypesNoAction() {
        // With no payload at all, a navigate action still parses, with an empty href.
        assertEquals("", (parse("""{"type":"navigate"}""") as Action.Navigate).link.href)
        assertEquals(Action.PlayStream(""), parse("""{"type":"play_stream","payload":{}}"""))
        // An unknown type yields null rather than an exception.
        assertNull(parse("""{"type":"rewind"}"""))
    }
}
