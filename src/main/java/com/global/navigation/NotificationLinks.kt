package com.global.navigation

import com.global.guacamole.data.bff.navigation.Link
import com.global.navigation.links.LiveLink
import com.global.navigation.links.SectionLink
import io.reactivex.rxjava3.core.Maybe

/**
 * The link a notification left for the app, taken off [stack]; empty when there is none. A
 * [LiveLink] stays on the stack for the brand hub, which selects and plays its station: this
 * gives the brand hub section instead.
 */
fun getPendingNotificationLink(stack: NotificationLinkPushStack): Maybe<Link> = Maybe.fromCallable {
    if (stack.peek() is LiveLink) SectionLink(MainSection.BRANDHUB) else stack.pop()
}
