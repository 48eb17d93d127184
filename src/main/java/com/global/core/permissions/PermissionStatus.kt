package com.global.core.permissions

/**
 * The user's answer to a permission request.
 */
enum class PermissionStatus {
    GRANTED,
    DENIED
}
