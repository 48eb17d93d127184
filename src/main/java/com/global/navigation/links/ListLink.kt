package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * A list page of items. Callers name the list's address listUrl, friendlyUrl or id; the first
 * one given becomes the href.
 */
class ListLink(
    listUrl: String = "",
    var title: String = "",
    friendlyUrl: String = "",
    id: String = "",
    val origin: PodcastPageOrigin = PodcastPageOrigin.OTHER
) : Link(listUrl.ifEmpty { friendlyUrl }.ifEmpty { id }), Serializable
