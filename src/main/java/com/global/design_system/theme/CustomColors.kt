/*
 * Holds one flat palette of Compose Color values, grouped by role: primary and secondary,
 * background, surface, text, border, interactive, focus, transparency and news labels. Most roles
 * come in Default, Hovered and Pressed variants, so callers choose a field by both a component's
 * role and its current interaction state. The two background groups also have a Selected variant.
 * The surface groups lack it, though surfaceSelected is a separate role. There is no logic here,
 * only values, and a palette defines just the colors its constructor call names.
 */
package com.global.design_system.theme

import androidx.compose.ui.graphics.Color

/**
 * Every parameter defaults to Color.Unspecified, Compose's sentinel whose isSpecified is false, so
 * an unnamed slot can be detected rather than silently drawn in some colour. Because this is a
 * data class, copy derives a variant by overriding a few fields: copy(textPrimary = Color.Black)
 * keeps all other values. equals compares every field, so two palettes differing in one colour are
 * unequal.
 */
data class CustomColors(
    val primary: Color = Color.Unspecified,
    val secondary: Color = Color.Unspecified,

    val backgroundPrimaryDefault: Color = Color.Unspecified,
    val backgroundPrimaryHovered: Color = Color.Unspecified,
    val backgroundPrimaryPressed: Color = Color.Unspecified,
    val backgroundPrimarySelected: Color = Color.Unspecified,

    val backgroundSecondaryDefault: Color = Color.Unspecified,
    val backgroundSecondaryHovered: Color = Color.Unspecified,
    val backgroundSecondaryPressed: Color = Color.Unspecified,
    val backgroundSecondarySelected: Color = Color.Unspecified,

    val surfacePrimaryDefault: Color = Color.Unspecified,
    val surfacePrimaryHovered: Color = Color.Unspecified,
    val surfacePrimaryPressed: Color = Color.Unspecified,

    val surfaceSecondaryDefault: Color = Color.Unspecified,
    val surfaceSecondaryHovered: Color = Color.Unspecified,
    val surfaceSecondaryPressed: Color = Color.Unspecified,

    val surfaceSelectedDefault: Color = Color.Unspecified,
    val surfaceSelectedHovered: Color = Color.Unspecified,
    val surfaceSelectedPressed: Color = Color.Unspecified,

    val surfaceWarningDefault: Color = Color.Unspecified,
    val surfaceWarningHovered: Color = Color.Unspecified,
    val surfaceWarningPressed: Color = Color.Unspecified,

    val surfaceCriticalDefault: Color = Color.Unspecified,
    val surfaceCriticalHovered: Color = Color.Unspecified,
    val surfaceCriticalPressed: Color = Color.Unspecified,

    val surfaceSuccessDefault: Color = Color.Unspecified,
    val surfaceSuccessHovered: Color = Color.Unspecified,
    val surfaceSuccessPressed: Color = Color.Unspecified,

    val surfaceHighlightDefault: Color = Color.Unspecified,
    val surfaceHighlightHovered: Color = Color.Unspecified,
    val surfaceHighlightPressed: Color = Color.Unspecified,

    val textPrimary: Color = Color.Unspecified,
    val textSecondary: Color = Color.Unspecified,
    val textDisabled: Color = Color.Unspecified,
    val textCritical: Color = Color.Unspecified,
    val textWarning: Color = Color.Unspecified,
    val textSuccess: Color = Color.Unspecified,
    val textHighlight: Color = Color.Unspecified,
    val textOnPrimary: Color = Color.Unspecified,
    val textOnDisabled: Color = Color.Unspecified,

    val borderDefault: Color = Color.Unspecified,
    val borderOnDefault: Color = Color.Unspecified,

    val interactivePrimaryDefault: Color = Color.Unspecified,
    val interactivePrimaryHovered: Color = Color.Unspecified,
    val interactivePrimaryPressed: Color = Color.Unspecified,

    val interactiveWarningDefault: Color = Color.Unspecified,
    val interactiveWarningHovered: Color = Color.Unspecified,
    val interactiveWarningPressed: Color = Color.Unspecified,

    val interactiveCriticalDefault: Color = Color.Unspecified,
    val interactiveCriticalHovered: Color = Color.Unspecified,
    val interactiveCriticalPressed: Color = Color.Unspecified,

    val interactiveSuccessDefault: Color = Color.Unspecified,
    val interactiveSuccessHovered: Color = Color.Unspecified,
    val interactiveSuccessPressed: Color = Color.Unspecified,

    val interactiveOnDefault: Color = Color.Unspecified,
    val interactiveOnHovered: Color = Color.Unspecified,
    val interactiveOnPressed: Color = Color.Unspecified,

    val focusedDefault: Color = Color.Unspecified,
    val transparent40:Color = Color.Unspecified,
    val transparent20:Color = Color.Unspecified,

    val newsLive:Color = Color.Unspecified,
    val newsBreaking:Color = Color.Unspecified,
    val newsExclusive:Color = Color.Unspecified,
    val newsFeatured:Color = Color.Unspecified
)
