package com.global.user.presenters

import com.global.navigation.links.ChromeTabLink

object CreateAccountTabEffects {
    /**
     * A terms, privacy or "why register" address, opened by the navigator in a custom tab.
     */
    @Suppress("FunctionName")
    fun OpenChromeLink(href: String): ChromeTabLink = ChromeTabLink(href)
}
