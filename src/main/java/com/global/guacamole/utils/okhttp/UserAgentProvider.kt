package com.global.guacamole.utils.okhttp

/**
 * The User-Agent header value the app's HTTP clients send.
 */
interface UserAgentProvider {
    val userAgent: String
}
