package com.global.user.domain

/**
 * Why a choice from a fixed list was rejected: nothing was picked, or the text is none of the
 * options.
 */
sealed interface OptionValidationError {
    object Empty : OptionValidationError
    object NotAnOption : OptionValidationError
}
