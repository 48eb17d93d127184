/*
 * Maps each brand to the five theme colors it uses: primary, secondary, and the default, hovered
 * and pressed shades of the primary interactive color. GLOBAL takes its values from
 * DesignSystemColor, while every other entry reads the matching nested object under BrandColor.
 * Adding a brand therefore means adding both an entry here and its BrandColor group in the same
 * shape.
 */
package com.global.design_system.theme

import androidx.compose.ui.graphics.Color

/**
 * The order of the constructor parameters is fixed. Entries pass their colors by position, so
 * reordering these properties would silently swap colors in every entry.
 */
enum class Brand(
    val primary: Color,
    val secondary: Color,
    val interactivePrimaryDefault: Color,
    val interactivePrimaryHovered: Color,
    val interactivePrimaryPressed: Color,
) {
    /**
     * This is the only entry backed by the shared design-system palette rather than a per-brand
     * BrandColor group.
     */
    GLOBAL(
        DesignSystemColor.primary,
        DesignSystemColor.secondary,
        DesignSystemColor.Interactive.Primary.default,
        DesignSystemColor.Interactive.Primary.hovered,
        DesignSystemColor.Interactive.Primary.pressed,
    ),

    /**
     * Each entry from here on follows the same five-value pattern, pulling from the BrandColor
     * object named after the brand.
     */
    CAPITAL(
        BrandColor.Capital.primary,
        BrandColor.Capital.secondary,
        BrandColor.Capital.Interactive.Primary.default,
        BrandColor.Capital.Interactive.Primary.hovered,
        BrandColor.Capital.Interactive.Primary.pressed
    ),
    CAPITAL_DANCE(
        BrandColor.CapitalDance.primary,
        BrandColor.CapitalDance.secondary,
        BrandColor.CapitalDance.Interactive.Primary.default,
        BrandColor.CapitalDance.Interactive.Primary.hovered,
        BrandColor.CapitalDance.Interactive.Primary.pressed
    ),
    CAPITAL_XTRA(
        BrandColor.CapitalXtra.primary,
        BrandColor.CapitalXtra.secondary,
        BrandColor.CapitalXtra.Interactive.Primary.default,
        BrandColor.CapitalXtra.Interactive.Primary.hovered,
        BrandColor.CapitalXtra.Interactive.Primary.pressed
    ),
    CLASSIC(
        BrandColor.Classic.primary,
        BrandColor.Classic.secondary,
        BrandColor.Classic.Interactive.Primary.default,
        BrandColor.Classic.Interactive.Primary.hovered,
        BrandColor.Classic.Interactive.Primary.pressed
    ),
    GOLD(
        BrandColor.Gold.primary,
        BrandColor.Gold.secondary,
        BrandColor.Gold.Interactive.Primary.default,
        BrandColor.Gold.Interactive.Primary.hovered,
        BrandColor.Gold.Interactive.Primary.pressed
    ),
    HEART(
        BrandColor.Heart.primary,
        BrandColor.Heart.secondary,
        BrandColor.Heart.Interactive.Primary.default,
        BrandColor.Heart.Interactive.Primary.hovered,
        BrandColor.Heart.Interactive.Primary.pressed
    ),
    LBC(
        BrandColor.LBC.primary,
        BrandColor.LBC.secondary,
        BrandColor.LBC.Interactive.Primary.default,
        BrandColor.LBC.Interactive.Primary.hovered,
        BrandColor.LBC.Interactive.Primary.pressed
    ),
    RADIO_X(
        BrandColor.RadioX.primary,
        BrandColor.RadioX.secondary,
        BrandColor.RadioX.Interactive.Primary.default,
        BrandColor.RadioX.Interactive.Primary.hovered,
        BrandColor.RadioX.Interactive.Primary.pressed
    ),
    /**
     * The semicolon after this entry ends the entry list; it is required before any members can be
     * added to the enum body.
     */
    SMOOTH(
        BrandColor.Smooth.primary,
        BrandColor.Smooth.secondary,
        BrandColor.Smooth.Interactive.Primary.default,
        BrandColor.Smooth.Interactive.Primary.hovered,
        BrandColor.Smooth.Interactive.Primary.pressed
    );
}
