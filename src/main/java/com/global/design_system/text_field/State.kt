package com.global.design_system.text_field

/**
 * The look of a text field: its indicator colour, validation icon and whether it is enabled.
 */
enum class State {
    INACTIVE,
    ACTIVE,
    VALID,
    ERROR,
    DISABLED,
    REVIEW
}
