/*
 * Defines the width modes a design-system button can take.
 */
package com.global.design_system.button

enum class Width {
    FILL,
    HUG
}
