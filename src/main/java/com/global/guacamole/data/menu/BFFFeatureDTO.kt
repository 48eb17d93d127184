package com.global.guacamole.data.menu

import com.google.gson.annotations.SerializedName

/**
 * One section of the app served by the backend: the page path to load (url), the section's key,
 * the path its search appends the query to, its title and its screen identifier. The defaults in
 * LocalGlobalConfigSource pass these positionally, in this order.
 */
data class BFFFeatureDTO(
    @SerializedName("url")
    val url: String = "",
    @SerializedName("key")
    val key: String = "",
    @SerializedName("search_path")
    val searchPath: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("screen_identifier")
    val screenIdentifier: String = ""
)
