/*
 * A singleton Link subtype with no data of its own.
 */
package com.global.core.behavioral.behaviors

import com.global.guacamole.data.bff.navigation.Link

object SettingsLink: Link()
