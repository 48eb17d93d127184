/*
 * Holds a station's legal pages; a missing links key gives an empty list.
 */
package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName

/**
 * A station's legal pages, found by title.
 */
data class LegalLinksFeatureDTO(
    @SerializedName("links")
    val links: List<LinkDTO> = listOf()
) {
    /**
     * One page; a missing title or url reads as empty.
     */
    data class LinkDTO(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("url")
        val url: String = ""
    )
}
