package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * A phone number to call: the dialer opens with it.
 */
class PhoneLink(href: String = "") : Link(href), Serializable
