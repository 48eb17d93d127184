package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * A web page opened in a custom tab, without the external-page analytics.
 */
class ChromeTabLink(href: String = "") : Link(href), Serializable
