package com.global.debug_menu.api

import com.global.guacamole.data.bff.navigation.Link

/**
 * Opens the feature flags debug menu. A single shared instance with no data.
 */
object FeatureFlagsDebugMenuLink : Link()
