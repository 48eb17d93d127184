/*
 * Minimal show record pairing id, title and image with a navigation link.
 */
package com.global.podcasts.api.models

import com.global.guacamole.data.bff.navigation.Link

data class Show(
    val id: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val link: Link = Link(),
)
