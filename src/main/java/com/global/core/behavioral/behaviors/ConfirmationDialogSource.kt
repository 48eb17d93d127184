package com.global.core.behavioral.behaviors

/**
 * Which action a confirmation dialog confirms, so its host knows what to do on the positive button.
 */
enum class ConfirmationDialogSource {
    CHANGE_PASSWORD,
    DELETE_ACCOUNT
}
