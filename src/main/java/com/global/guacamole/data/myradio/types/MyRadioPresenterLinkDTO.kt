package com.global.guacamole.data.myradio.types

import com.google.gson.annotations.SerializedName

/**
 * A presenter link between MyRadio tracks, shown with the presenter's title and picture.
 */
data class MyRadioPresenterLinkDTO(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("image_url")
    val imageUrl: String = ""
)
