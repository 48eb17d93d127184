/*
 * Holds the design system's palette as fixed Compose colors. They are nested by theme (Light,
 * Dark), by role (text, border, background, surface) and by interaction state (default, hovered,
 * pressed, selected). Groups that do not depend on the theme, such as Interactive and News, sit at
 * the top level. Every value is a plain val built from a 32-bit ARGB literal, so it can be read
 * outside composition and never changes at runtime. The shadow code reads Transparent.twenty from
 * here.
 */
package com.global.design_system.theme

import androidx.compose.ui.graphics.Color

object DesignSystemColor {

    /**
     * Literals read as 0xAARRGGBB, so a leading FF means fully opaque. primary holds the same
     * value as Interactive.Primary.default, but as a separate literal, so changing one does not
     * change the other.
     */
    val primary = Color(0xFF006EFA)

    val secondary = Color(0xFF0635BD)

    object Focused {
        val default = Color(0xFF8E24A8)
    }

    object News {

        val live = Color(0xFFC83B2B)

        val breaking = Color(0xFFEDA743)

        val exclusive = Color(0xFF377CAD)

        val featured = Color(0xFF000F4A)
    }

    /**
     * State colors for interactive elements, not split by theme. In each group, hovered and
     * pressed are progressively darker shades of default.
     */
    object Interactive {

        object Primary {

            val default = Color(0xFF006EFA)

            val hovered = Color(0xFF0058C8)

            val pressed = Color(0xFF003E8F)

        }

        object Warning {

            val default = Color(0xFFFAA321)

            val hovered = Color(0xFFD48204)

            val pressed = Color(0xFFA06103)

        }

        object Critical {
            val default = Color(0xFFE61939)

            val hovered = Color(0xFFB8142D)

            val pressed = Color(0xFF810E1F)
        }

        object Success {
            val default = Color(0xFF00A878)

            val hovered = Color(0xFF007A58)

            val pressed = Color(0xFF003D2C)
        }

        /**
         * Colors for content drawn on an interactive fill, starting from opaque white.
         */
        object On {
            val default = Color(0xFFFFFFFF)

            val hovered = Color(0xFFF5F5F5)

            val pressed = Color(0xFFEBEBEB)
        }


    }

    object Light {

        object Text {
            val primary = Color(0xFF292D3D)

            val secondary = Color(0xFF3E445B)

            val disabled = Color(0xFF6B7597)

            /**
             * critical repeats Interactive.Critical.default, warning repeats
             * Interactive.Warning.pressed and success repeats Interactive.Success.hovered. All
             * three are copied literals, so edits to the interactive palette do not reach them.
             */
            val critical = Color(0xFFE61939)

            val warning = Color(0xFFA06103)

            val success = Color(0xFF007A58)
            val highlight = Color(0xFF005A66)

            object On {
                val primary: Color = Color(0xFFFFFFFF)
                // Alpha 0x99 is 153 of 255, about 60% opacity, which dims on-colored text for the
                // disabled state.
                val disabled: Color = Color(0x99FFFFFF)
            }
        }

        object Border {
            /**
             * Alpha 0x26 is 38 of 255, about 15%, so the border is a faint tint of the dark base
             * 15171E over whatever lies beneath it.
             */
            val default = Color(0x2615171E)

            object On {
                val default = Color(0x26FFFFFF)
            }
        }

        object Background {

            /**
             * hovered, pressed and selected share one value here, so those three states look alike
             * on this background.
             */
            object Primary {
                val default = Color(0xFFFFFFFF)
                val hovered = Color(0xFFEBEBEB)
                val pressed = Color(0xFFEBEBEB)
                val selected = Color(0xFFEBEBEB)
            }

            object Secondary {
                val default = Color(0xFFECEEF9)
                val hovered = Color(0xFFEBEBEB)
                val pressed = Color(0xFFEBEBEB)
                val selected = Color(0xFFEBEBEB)
            }
        }

        /**
         * Primary, Secondary and Selected darken from default through hovered to pressed.
         * Highlight, Success, Warning and Critical instead use hovered and pressed shades that are
         * lighter than their default.
         */
        object Surface {
            object Primary {
                val default = Color(0xFFFFFFFF)
                val hovered = Color(0xFFECEEF9)
                val pressed = Color(0xFFD9DEF2)
            }

            object Secondary {
                val default = Color(0xFFECEEF9)
                val hovered = Color(0xFFD9DEF2)
                val pressed = Color(0xFFB1B9E7)
            }

            object Highlight {
                val default = Color(0xFF99F3FF)
                val hovered = Color(0xFFEBFDFF)
                val pressed = Color(0xFFD6FAFF)
            }

            object Selected {
                val default = Color(0xFFEBF3FF)
                val hovered = Color(0xFFD6E8FF)
                val pressed = Color(0xFFC2DCFF)
            }

            object Success {
                val default = Color(0xFF99FFE2)
                val hovered = Color(0xFFEBFFF9)
                val pressed = Color(0xFFD6FFF3)
            }

            object Warning {
                val default = Color(0xFFFDD69B)
                val hovered = Color(0xFFFFF7EB)
                val pressed = Color(0xFFFEEFD7)
            }

            object Critical {
                val default = Color(0xFFF9C8CF)
                val hovered = Color(0xFFFDEDEF)
                val pressed = Color(0xFFFBDADF)
            }
        }


    }

    object Dark {

        object Text {
            val primary = Color(0xFFFFFFFF)
            val secondary = Color(0xFFE1E3EA)
            val disabled = Color(0xFFA4AAC1)

            val critical = Color(0xFFE61939)

            val warning = Color(0xFFFAA321)

            val success = Color(0xFF00A878)

            val highlight = Color(0xFF00C6E0)

            object On {
                val primary: Color = Color(0xFFFFFFFF)
                val disabled: Color = Color(0x99FFFFFF)
            }
        }

        /**
         * Highlight, Selected, Success, Warning and Critical grow lighter from default through
         * pressed, the reverse of their Light ordering. In Primary and Secondary, pressed returns
         * to the default value.
         */
        object Surface {
            object Primary {
                val default = Color(0xFF000000)
                val hovered = Color(0xFF0C1027)
                val pressed = Color(0xFF000000)
            }

            object Secondary {
                val default = Color(0xFF0C1027)
                val hovered = Color(0xFF18204E)
                val pressed = Color(0xFF0C1027)
            }

            object Highlight {
                val default = Color(0xFF002429)
                val hovered = Color(0xFF005A66)
                val pressed = Color(0xFF0090A3)
            }

            object Selected {
                val default = Color(0xFF002352)
                val hovered = Color(0xFF003E8F)
                val pressed = Color(0xFF0058CC)
            }

            object Success {
                val default = Color(0xFF003D2C)
                val hovered = Color(0xFF007A58)
                val pressed = Color(0xFF00A878)
            }

            object Warning {
                val default = Color(0xFF643D02)
                val hovered = Color(0xFFA06103)
                val pressed = Color(0xFFD48204)
            }

            object Critical {
                val default = Color(0xFF490812)
                val hovered = Color(0xFF810E1F)
                val pressed = Color(0xFFB8142D)
            }
        }

        object Border {

            /**
             * Both Dark border values are the same 15% white, whereas the plain Light border tints
             * with the dark base.
             */
            val default = Color(0x26FFFFFF)

            object On {
                val default = Color(0x26FFFFFF)
            }
        }

        object Background {

            object Primary {
                val default = Color(0xFF000000)
                val hovered = Color(0xFF272727)
                val pressed = Color(0xFF474747)
                val selected = Color(0xFF474747)
            }

            object Secondary {
                val default = Color(0xFF0C1027)
                val hovered = Color(0xFF474747)
                val pressed = Color(0xFF666666)
                val selected = Color(0xFF666666)
            }
        }
    }

    object Transparent {

        /**
         * Alpha 0x33 is 51 of 255, which is 20%, and 0x66 is 102 of 255, which is 40%, both over
         * the same dark base. twenty is also the shadow tint used by DesignSystemShadow.
         */
        val twenty = Color(0x3315171E)

        val forty = Color(0x6615171E)

    }

}
