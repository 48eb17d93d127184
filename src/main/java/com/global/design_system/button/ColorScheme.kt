/*
 * Button colour schemes, each a singleton object that maps four colour slots onto tokens of
 * DesignSystem.color. Every getter is @Composable, so a scheme can only be read during
 * composition, and its colours are looked up on each read rather than fixed when the object is
 * created. The schemes differ only in which tokens fill the slots; the objects hold no state of
 * their own.
 */
package com.global.design_system.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.global.design_system.theme.DesignSystem

/**
 * Four colour slots: two for the container and two for the label, each pair with a default value
 * and a pressed value.
 */
interface ColorScheme {
    /**
     * Container colour in the default state.
     */
    val primaryColor : Color
        @Composable get
    /**
     * Container colour while pressed; in several schemes this is the same token as primaryColor,
     * which gives no visible change on press.
     */
    val pressedColor : Color
        @Composable get
    /**
     * Label colour in the default state.
     */
    val textPrimaryColor : Color
        @Composable get
    /**
     * Label colour while pressed.
     */
    val textPressedColor : Color
        @Composable get

    /**
     * Container uses the "on" tokens, and the label keeps interactivePrimaryDefault in both
     * states, so only the container changes on press.
     */
    data object PrimaryOn : ColorScheme {
        override val primaryColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnDefault
        override val pressedColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnPressed
        override val textPrimaryColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryDefault
        override val textPressedColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryDefault
    }

    /**
     * Container starts at transparent40 and turns to interactiveOnPressed on press. The label goes
     * from interactiveOnDefault to interactivePrimaryDefault, so both pairs change.
     */
    data object SecondaryOn : ColorScheme {
        override val primaryColor: Color
            @Composable
            get() = DesignSystem.color.transparent40
        override val pressedColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnPressed
        override val textPrimaryColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnDefault
        override val textPressedColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryDefault
    }

    /**
     * Container stays interactiveOnDefault in both states; only the label changes on press, moving
     * to interactiveOnPressed.
     */
    data object TextOn : ColorScheme {
        override val primaryColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnDefault
        override val pressedColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnDefault
        override val textPrimaryColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnDefault
        override val textPressedColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnPressed
    }

    /**
     * Container moves from interactivePrimaryDefault to interactivePrimaryPressed. The label stays
     * interactiveOnDefault in both states.
     */
    data object Primary : ColorScheme {
        override val primaryColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryDefault
        override val pressedColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryPressed
        override val textPrimaryColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnDefault
        override val textPressedColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnDefault
    }

    /**
     * Container uses interactiveOnDefault and turns to interactivePrimaryPressed on press. The
     * label swaps from interactivePrimaryDefault to interactiveOnDefault, the inverse of its
     * default pairing.
     */
    data object Secondary : ColorScheme {
        override val primaryColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnDefault
        override val pressedColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryPressed
        override val textPrimaryColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryDefault
        override val textPressedColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnDefault
    }

    /**
     * Container is transparent20 in both states, so only the label changes on press, from
     * interactivePrimaryDefault to interactivePrimaryPressed.
     */
    data object Text : ColorScheme {
        override val primaryColor: Color
            @Composable
            get() = DesignSystem.color.transparent20
        override val pressedColor: Color
            @Composable
            get() = DesignSystem.color.transparent20
        override val textPrimaryColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryDefault
        override val textPressedColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryPressed
    }

    /**
     * Same tokens as PrimaryOn except pressedColor, which equals primaryColor; no slot differs
     * between its default and pressed values.
     */
    data object PrimaryOnDisabled : ColorScheme {
        override val primaryColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnDefault
        override val pressedColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnDefault
        override val textPrimaryColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryDefault
        override val textPressedColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryDefault
    }

    /**
     * Uses SecondaryOn's default values in both states, so neither the container nor the label
     * changes on press.
     */
    data object SecondaryOnDisabled : ColorScheme {
        override val primaryColor: Color
            @Composable
            get() = DesignSystem.color.transparent40
        override val pressedColor: Color
            @Composable
            get() = DesignSystem.color.transparent40
        override val textPrimaryColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnDefault
        override val textPressedColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnDefault
    }

    /**
     * Both container values are transparent20 and both label values are transparent40, so pressing
     * gives no visible change.
     */
    data object TextOnDisabled : ColorScheme {
        override val primaryColor: Color
            @Composable
            get() = DesignSystem.color.transparent20
        override val pressedColor: Color
            @Composable
            get() = DesignSystem.color.transparent20
        override val textPrimaryColor: Color
            @Composable
            get() = DesignSystem.color.transparent40
        override val textPressedColor: Color
            @Composable
            get() = DesignSystem.color.transparent40
    }

    /**
     * Returns exactly the same four tokens as Primary, slot for slot.
     */
    data object PrimaryDisabled : ColorScheme {
        override val primaryColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryDefault
        override val pressedColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryPressed
        override val textPrimaryColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnDefault
        override val textPressedColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnDefault
    }

    /**
     * Uses Secondary's default values in both states, so neither the container nor the label
     * changes on press.
     */
    data object SecondaryDisabled : ColorScheme {
        override val primaryColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnDefault
        override val pressedColor: Color
            @Composable
            get() = DesignSystem.color.interactiveOnDefault
        override val textPrimaryColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryDefault
        override val textPressedColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryDefault
    }

    /**
     * All four slots resolve to interactivePrimaryDefault.
     */
    data object TextDisabled : ColorScheme {
        override val primaryColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryDefault
        override val pressedColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryDefault
        override val textPrimaryColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryDefault
        override val textPressedColor: Color
            @Composable
            get() = DesignSystem.color.interactivePrimaryDefault
    }
}
