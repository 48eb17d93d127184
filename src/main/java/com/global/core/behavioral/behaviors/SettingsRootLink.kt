/*
 * Navigation link to the settings root, optionally carrying a further link to open.
 */
package com.global.core.behavioral.behaviors

import com.global.guacamole.data.bff.navigation.Link

data class SettingsRootLink(val openNextLink: Link? = null) : Link()
