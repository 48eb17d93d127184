package com.global.layout.views.actions

import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType

/**
 * Where a block's button leads, as the backend sends it (an href and a link type).
 */
open class LinkAction(href: String = "", type: LinkType = LinkType.UNKNOWN) : Link(href, type) {

    /**
     * A web page; defaultBrowser opens it in the device's browser instead of inside the app.
     */
    class Webview(href: String, val defaultBrowser: Boolean = false) : LinkAction(href, LinkType.EXTERNAL)
}
