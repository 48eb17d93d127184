package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * An app-to-app address, opened by whichever app handles it.
 */
class ExternalAppLink(href: String = "") : Link(href), Serializable
