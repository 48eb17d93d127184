package com.global.notification.push.optin

/**
 * Which confirmation the opt-in screens show when they finish.
 */
enum class CompletionMessage {
    NO_CHANGES,
    CHANGES,
    LBC_CHANGES
}
