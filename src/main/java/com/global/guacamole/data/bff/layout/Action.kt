package com.global.guacamole.data.bff.layout

import com.global.guacamole.data.bff.navigation.Link

/**
 * What a layout item does when it is used; built by ActionDeserializer from the JSON "type" and
 * "payload".
 */
sealed class Action {
    data class PlayVideo(val link: Link) : Action()

    data class PlayStream(val id: String) : Action()

    data class Navigate(val link: Link) : Action()

    object LinkAlexa : Action()
}
