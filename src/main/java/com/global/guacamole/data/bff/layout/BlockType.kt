package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * The kind of a layout block; type is the JSON value, which also names the block's transformer.
 * A type not listed here reads as null, and such a block is left out of the page.
 */
enum class BlockType(val type: String) {
    @SerializedName("hero") HERO("hero"),
    @SerializedName("carousel") CAROUSEL("carousel"),
    @SerializedName("articles_carousel") ARTICLES_CAROUSEL("articles_carousel"),
    @SerializedName("promo_banner") PROMO_BANNER("promo_banner"),
    @SerializedName("banner") BANNER("banner"),
    @SerializedName("stack") STACK("stack"),
    @SerializedName("social") SOCIAL("social"),
    @SerializedName("placeholder") PLACEHOLDER("placeholder"),
    @SerializedName("single") SINGLE("single"),
    @SerializedName("quad") QUAD("quad"),
    @SerializedName("hidden") HIDDEN("hidden"),
    @SerializedName("error") ERROR("error"),
    @SerializedName("playable") PLAYABLE("playable"),
}
