package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * A phone number to text: the messaging app opens with it.
 */
class TextLink(href: String = "") : Link(href), Serializable
