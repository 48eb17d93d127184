/*
 * Holds fixed colour tokens for each named brand as nested singleton objects, each with a primary
 * and a secondary colour plus an Interactive.Primary set of default, hovered and pressed states.
 * No state changes at runtime and nothing needs initialising first; callers read a value by its
 * full path, such as BrandColor.Heart.Interactive.Primary.pressed.
 */
package com.global.design_system.theme

import androidx.compose.ui.graphics.Color

/**
 * Internal visibility keeps these raw values inside this module.
 */
internal object BrandColor {

    object Capital {
        /**
         * Compose reads the Long as ARGB, so the leading 0xFF makes every colour here fully
         * opaque.
         */
        val primary   = Color(0xFF2E6BF6)
        val secondary = Color(0xFFFF6130)

        object Interactive {
            object Primary {
                /**
                 * Each brand's default repeats its primary literal rather than referring to it, so
                 * changing a brand colour means editing both lines.
                 */
                val default = Color(0xFF2E6BF6)
                /**
                 * Here hovered and then pressed step darker than default, which gives a visible
                 * response to interaction.
                 */
                val hovered = Color(0xFF2350E8)
                val pressed = Color(0xFF1D43C2)
            }
        }
    }

    object CapitalDance {
        val primary   = Color(0xFF000000)
        val secondary = Color(0xFFAD2BEF)

        object Interactive {
            object Primary {
                /**
                 * With a black default there is nothing darker, so hovered and pressed step
                 * lighter instead.
                 */
                val default = Color(0xFF000000)
                val hovered = Color(0xFF333333)
                val pressed = Color(0xFF4D4D4D)
            }
        }
    }

    object CapitalXtra {
        val primary   = Color(0xFF0E1A37)
        val secondary = Color(0xFFD8EFE4)

        object Interactive {
            object Primary {
                val default = Color(0xFF0E1A37)
                val hovered = Color(0xFF05070D)
                /**
                 * Pressed is pure black, so it sits at the dark end of the range.
                 */
                val pressed = Color(0xFF000000)
            }
        }
    }

    object Classic {
        val primary   = Color(0xFF414042)
        val secondary = Color(0xFFBDD87B)

        object Interactive {
            object Primary {
                val default = Color(0xFF414042)
                val hovered = Color(0xFF272728)
                val pressed = Color(0xFF0E0E0E)
            }
        }
    }

    object Gold {
        val primary   = Color(0xFF93721E)
        val secondary = Color(0xFF261609)

        object Interactive {
            object Primary {
                val default = Color(0xFF93721E)
                val hovered = Color(0xFF655221)
                val pressed = Color(0xFF3C3113)
            }
        }
    }

    object Heart {
        val primary   = Color(0xFFD4102F)
        val secondary = Color(0xFFEE1D3A)

        object Interactive {
            object Primary {
                val default = Color(0xFFD4102F)
                val hovered = Color(0xFF97222A)
                val pressed = Color(0xFF6B171E)
            }
        }
    }

    object LBC {
        val primary   = Color(0xFF105387)
        val secondary = Color(0xFFDA291C)

        object Interactive {
            object Primary {
                val default = Color(0xFF105387)
                val hovered = Color(0xFF193656)
                val pressed = Color(0xFF0B1B2B)
            }
        }
    }

    object RadioX {
        val primary   = Color(0xFF37A247)
        val secondary = Color(0xFFF6BF26)

        object Interactive {
            object Primary {
                val default = Color(0xFF37A247)
                val hovered = Color(0xFF427A3E)
                val pressed = Color(0xFF2D552B)
            }
        }
    }

    object Smooth {
        val primary   = Color(0xFF8A0DD9)
        val secondary = Color(0xFF520880)

        object Interactive {
            object Primary {
                val default = Color(0xFF8A0DD9)
                val hovered = Color(0xFF6216A3)
                val pressed = Color(0xFF460E74)
            }
        }
    }
}
