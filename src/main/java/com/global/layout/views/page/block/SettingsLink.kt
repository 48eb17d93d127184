package com.global.layout.views.page.block

import androidx.annotation.StringRes
import com.global.guacamole.data.bff.navigation.Link

/**
 * A block's settings icon: the settings screen it opens and the icon's content description.
 */
data class SettingsLink(
    val link: Link,
    @StringRes val contentDescription: Int
)
