package com.global.design_system.text_field

/**
 * What a text field takes: free text, a choice from a dropdown, or a secret shown as dots.
 */
enum class Input {
    TEXT,
    DROPDOWN,
    SECURE
}
