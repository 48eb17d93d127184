package com.global.guacamole.deeplink

/**
 * A screen (the host activity) that can receive a deep link on behalf of its fragments.
 */
interface IDeepLinkTarget
