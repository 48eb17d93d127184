package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link
import com.global.navigation.MainSection
import java.io.Serializable

/**
 * Opens a main section; deepLink, when set, is opened inside it once the section is shown. A data
 * class, so two links to the same section and deep link are equal.
 */
data class SectionLink(
    val section: MainSection,
    val deepLink: Link? = null
) : Link(), Serializable
