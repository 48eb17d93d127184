package com.global.guacamole.data.account_gate

import com.google.gson.annotations.SerializedName

/**
 * A background picture for one window size class: Compact for phones, Medium for tablets. The
 * default url is empty, which shows no picture.
 */
sealed class BackgroundSize {
    abstract val url: String

    data class Compact(
        @SerializedName("url")
        override val url: String = ""
    ) : BackgroundSize()

    data class Medium(
        @SerializedName("url")
        override val url: String = ""
    ) : BackgroundSize()
}
