/*
 * Provides ready Modifier values that each add a shadow at a set elevation, all tinted with the
 * 20% dark color from DesignSystemColor.
 */
package com.global.design_system.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object DesignSystemShadow {

    /**
     * Ambient and spot colors both use the same tint. clip keeps the shadow modifier's default,
     * which clips only when the elevation is above zero.
     */
    private fun Modifier.withShadow(elevation: Dp): Modifier {
        return this.shadow(
            elevation = elevation,
            ambientColor = DesignSystemColor.Transparent.twenty,
            spotColor = DesignSystemColor.Transparent.twenty
        )
    }

    /**
     * Each value starts from the empty Modifier, so join it onto an existing chain with then.
     */
    val none = Modifier.withShadow(elevation = 0.dp)

    val low = Modifier.withShadow(8.dp)

    val medium = Modifier.withShadow(32.dp)

    val high = Modifier.withShadow(80.dp)

    // Extend new values as necessary!
}
