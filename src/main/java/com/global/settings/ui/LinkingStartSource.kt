package com.global.settings.ui

/**
 * What started the Alexa account linking.
 */
enum class LinkingStartSource {
    USER_CLICK,
}
