package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * A web page outside the app, opened in a custom tab.
 */
class ExternalLink(href: String = "") : Link(href), Serializable
