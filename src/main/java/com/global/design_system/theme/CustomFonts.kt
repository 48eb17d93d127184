/*
 * Gathers the System type scale into one value whose twenty text styles each default to the
 * matching DesignSystemTypography.System entry, so a theme can use the defaults as they are or
 * replace single styles by name.
 */
package com.global.design_system.theme

import androidx.compose.ui.text.TextStyle

/**
 * Each property is named by category, size and weight: Display and Title come in L, M and S, while
 * Text adds XS, and every size has a regular and a bold variant. As a data class,
 * copy(systemTitleMBold = ...) swaps one style and keeps the other nineteen values.
 */
data class CustomFonts(
    val systemDisplayLRegular: TextStyle = DesignSystemTypography.System.Display.L.regular,
    val systemDisplayLBold: TextStyle = DesignSystemTypography.System.Display.L.bold,

    val systemDisplayMRegular: TextStyle = DesignSystemTypography.System.Display.M.regular,
    val systemDisplayMBold: TextStyle = DesignSystemTypography.System.Display.M.bold,

    val systemDisplaySRegular: TextStyle = DesignSystemTypography.System.Display.S.regular,
    val systemDisplaySBold: TextStyle = DesignSystemTypography.System.Display.S.bold,

    val systemTitleLRegular: TextStyle = DesignSystemTypography.System.Title.L.regular,
    val systemTitleLBold: TextStyle = DesignSystemTypography.System.Title.L.bold,

    val systemTitleMRegular: TextStyle = DesignSystemTypography.System.Title.M.regular,
    val systemTitleMBold: TextStyle = DesignSystemTypography.System.Title.M.bold,

    val systemTitleSRegular: TextStyle = DesignSystemTypography.System.Title.S.regular,
    val systemTitleSBold: TextStyle = DesignSystemTypography.System.Title.S.bold,

    val systemTextLRegular: TextStyle = DesignSystemTypography.System.Text.L.regular,
    val systemTextLBold: TextStyle = DesignSystemTypography.System.Text.L.bold,

    val systemTextMRegular: TextStyle = DesignSystemTypography.System.Text.M.regular,
    val systemTextMBold: TextStyle = DesignSystemTypography.System.Text.M.bold,

    val systemTextSRegular: TextStyle = DesignSystemTypography.System.Text.S.regular,
    val systemTextSBold: TextStyle = DesignSystemTypography.System.Text.S.bold,

    val systemTextXSRegular: TextStyle = DesignSystemTypography.System.Text.XS.regular,
    val systemTextXSBold: TextStyle = DesignSystemTypography.System.Text.XS.bold
)
