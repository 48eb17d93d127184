package com.global.design_system.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The system type scale: Display, Title and Text groups, each size in regular and bold.
 */
object DesignSystemTypography {

    /**
     * One size of a group: both weights share font size and line height.
     */
    class Size(fontSize: TextUnit, lineHeight: TextUnit) {
        val regular = TextStyle(
            fontFamily = FontFamily.SansSerif,
            fontWeight = FontWeight.Normal,
            fontSize = fontSize,
            lineHeight = lineHeight
        )
        val bold = regular.copy(fontWeight = FontWeight.Bold)
    }

    object System {
        object Display {
            val L = Size(40.sp, 48.sp)
            val M = Size(34.sp, 40.sp)
            val S = Size(28.sp, 34.sp)
        }

        object Title {
            val L = Size(24.sp, 30.sp)
            val M = Size(20.sp, 26.sp)
            val S = Size(18.sp, 24.sp)
        }

        object Text {
            val L = Size(17.sp, 24.sp)
            val M = Size(15.sp, 22.sp)
            val S = Size(13.sp, 18.sp)
            val XS = Size(11.sp, 14.sp)
        }
    }
}
