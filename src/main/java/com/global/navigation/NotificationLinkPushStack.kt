package com.global.navigation

import com.global.guacamole.data.bff.navigation.Link

/**
 * Links that notifications ask the app to open, newest on top, kept until a screen takes them.
 */
interface NotificationLinkPushStack {
    fun push(link: Link)

    fun peek(): Link?

    fun pop(): Link?
}
