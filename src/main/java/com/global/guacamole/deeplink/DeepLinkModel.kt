package com.global.guacamole.deeplink

/**
 * The app-wide holder of deep link state, created with the main injection module and provided
 * from it as a singleton.
 */
class DeepLinkModel
