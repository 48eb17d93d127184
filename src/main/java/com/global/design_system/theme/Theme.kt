/*
 * Builds the design-system theme for a brand: it turns a Brand into Material colors and a full
 * custom palette, then provides these with fixed token sets to the content. The Brand extension
 * functions combine a few brand colors with fixed DesignSystemColor tokens, and darkCustomColors
 * starts from the light palette and overrides only the entries that differ by theme.
 * DesignSystemTheme computes a window size class and picks the light or dark palette from
 * isDarkThemeEnabled. It builds Custom Tabs toolbar schemes for both modes, then wraps content in
 * MaterialTheme and a CompositionLocalProvider. Each local below has no usable default, so any
 * composable that reads one must run inside DesignSystemTheme.
 */
package com.global.design_system.theme

import android.app.Activity
import android.os.Build
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.compose.material.Colors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.window.core.layout.WindowSizeClass

/**
 * The default lambda runs only when no provider is above the reader, and it throws
 * IllegalStateException with the message given. staticCompositionLocalOf does not track readers,
 * so a new provided value recomposes the whole provided subtree. That trade-off suits values that
 * seldom change, such as theme tokens.
 */
val LocalWindowSizeClass: ProvidableCompositionLocal<WindowSizeClass> = staticCompositionLocalOf { error("LocalWindowSizeClass not provided, use DesignSystemTheme") }
val LocalCustomColors: ProvidableCompositionLocal<CustomColors> = staticCompositionLocalOf { error("LocalCustomColors not provided, use DesignSystemTheme") }
val LocalCustomGradients: ProvidableCompositionLocal<CustomGradients> = staticCompositionLocalOf { error("LocalCustomGradients not provided, use DesignSystemTheme") }
val LocalCustomFonts: ProvidableCompositionLocal<CustomFonts> = staticCompositionLocalOf { error("LocalCustomFonts not provided, use DesignSystemTheme") }
val LocalCustomSpacing: ProvidableCompositionLocal<CustomSpacing> = staticCompositionLocalOf { error("LocalCustomSpacing not provided, use DesignSystemTheme") }
val LocalCustomShadows: ProvidableCompositionLocal<CustomShadows> = staticCompositionLocalOf { error("LocalCustomShadows not provided, use DesignSystemTheme") }
val LocalCustomRadius: ProvidableCompositionLocal<CustomRadius> = staticCompositionLocalOf { error("LocalCustomRadius not provided, use DesignSystemTheme") }
/**
 * This scheme and the dark one below are both provided whatever isDarkThemeEnabled says, so a
 * consumer gets the light and dark toolbar settings together.
 */
val LocalCustomChromeTabDefaultColorScheme: ProvidableCompositionLocal<CustomTabColorSchemeParams> = staticCompositionLocalOf { error("LocalCustomChromeTabDefaultColorScheme not provided, use DesignSystemTheme") }
val LocalCustomChromeTabDarkColorScheme: ProvidableCompositionLocal<CustomTabColorSchemeParams> = staticCompositionLocalOf { error("LocalCustomChromeTabDarkColorScheme not provided, use DesignSystemTheme") }

/**
 * Only four Material slots depend on the brand: primary and secondary both take brand primary, and
 * both variants take brand interactivePrimaryDefault. Background, surface and the on-colors come
 * from fixed Light tokens. Slots not passed here, such as error and onError, keep the Material
 * lightColors defaults.
 */
private fun Brand.lightColors(): Colors = lightColors(
    primary = this.primary,
    primaryVariant = interactivePrimaryDefault,
    secondary = this.primary,
    secondaryVariant = interactivePrimaryDefault,
    background = DesignSystemColor.Light.Background.Primary.default,
    surface = DesignSystemColor.Light.Surface.Primary.default,
    onPrimary = DesignSystemColor.Light.Text.On.primary,
    onSecondary = DesignSystemColor.Light.Text.On.primary,
    onBackground = DesignSystemColor.Light.Text.primary,
    onSurface = DesignSystemColor.Light.Text.primary
)

/**
 * The brand supplies only primary, secondary and the three interactivePrimary states; every other
 * entry is a brand-independent token. darkCustomColors copies this result, so a field added here
 * is inherited unchanged by the dark palette unless it is also overridden there.
 */
private fun Brand.lightCustomColors(): CustomColors = CustomColors(
    // region Brand colors
    primary = this.primary,
    secondary = this.secondary,
    // endregion Brand colors

    // region Background colors
    backgroundPrimaryDefault = DesignSystemColor.Light.Background.Primary.default,
    backgroundPrimaryHovered = DesignSystemColor.Light.Background.Primary.hovered,
    backgroundPrimaryPressed = DesignSystemColor.Light.Background.Primary.pressed,
    backgroundPrimarySelected = DesignSystemColor.Light.Background.Primary.selected,
    backgroundSecondaryDefault = DesignSystemColor.Light.Background.Secondary.default,
    backgroundSecondaryHovered = DesignSystemColor.Light.Background.Secondary.hovered,
    backgroundSecondaryPressed = DesignSystemColor.Light.Background.Secondary.pressed,
    backgroundSecondarySelected = DesignSystemColor.Light.Background.Secondary.selected,
    // endregion Background colors

    // region Surface colors
    surfacePrimaryDefault = DesignSystemColor.Light.Surface.Primary.default,
    surfacePrimaryHovered = DesignSystemColor.Light.Surface.Primary.hovered,
    surfacePrimaryPressed = DesignSystemColor.Light.Surface.Primary.pressed,
    surfaceSecondaryDefault = DesignSystemColor.Light.Surface.Secondary.default,
    surfaceSecondaryHovered = DesignSystemColor.Light.Surface.Secondary.hovered,
    surfaceSecondaryPressed = DesignSystemColor.Light.Surface.Secondary.pressed,
    surfaceSelectedDefault = DesignSystemColor.Light.Surface.Selected.default,
    surfaceSelectedHovered = DesignSystemColor.Light.Surface.Selected.hovered,
    surfaceSelectedPressed = DesignSystemColor.Light.Surface.Selected.pressed,
    surfaceWarningDefault = DesignSystemColor.Light.Surface.Warning.default,
    surfaceWarningHovered = DesignSystemColor.Light.Surface.Warning.hovered,
    surfaceWarningPressed = DesignSystemColor.Light.Surface.Warning.pressed,
    surfaceCriticalDefault = DesignSystemColor.Light.Surface.Critical.default,
    surfaceCriticalHovered = DesignSystemColor.Light.Surface.Critical.hovered,
    surfaceCriticalPressed = DesignSystemColor.Light.Surface.Critical.pressed,
    surfaceSuccessDefault = DesignSystemColor.Light.Surface.Success.default,
    surfaceSuccessHovered = DesignSystemColor.Light.Surface.Success.hovered,
    surfaceSuccessPressed = DesignSystemColor.Light.Surface.Success.pressed,
    surfaceHighlightDefault = DesignSystemColor.Light.Surface.Highlight.default,
    surfaceHighlightHovered = DesignSystemColor.Light.Surface.Highlight.hovered,
    surfaceHighlightPressed = DesignSystemColor.Light.Surface.Highlight.pressed,
    // endregion Surface colors

    // region Text colors
    textPrimary = DesignSystemColor.Light.Text.primary,
    textSecondary = DesignSystemColor.Light.Text.secondary,
    textDisabled = DesignSystemColor.Light.Text.disabled,
    textCritical = DesignSystemColor.Light.Text.critical,
    textWarning = DesignSystemColor.Light.Text.warning,
    textSuccess = DesignSystemColor.Light.Text.success,
    textHighlight = DesignSystemColor.Light.Text.highlight,
    textOnPrimary = DesignSystemColor.Light.Text.On.primary,
    textOnDisabled = DesignSystemColor.Light.Text.On.disabled,
    // endregion Text colors

    // region Border colors
    borderDefault = DesignSystemColor.Light.Border.default,
    borderOnDefault = DesignSystemColor.Light.Border.On.default,
    // endregion Border colors

    // region Interactive colors
    interactivePrimaryDefault = this.interactivePrimaryDefault,
    interactivePrimaryHovered = this.interactivePrimaryHovered,
    interactivePrimaryPressed = this.interactivePrimaryPressed,
    interactiveWarningDefault = DesignSystemColor.Interactive.Warning.default,
    interactiveWarningHovered = DesignSystemColor.Interactive.Warning.hovered,
    interactiveWarningPressed = DesignSystemColor.Interactive.Warning.pressed,
    interactiveCriticalDefault = DesignSystemColor.Interactive.Critical.default,
    interactiveCriticalHovered = DesignSystemColor.Interactive.Critical.hovered,
    interactiveCriticalPressed = DesignSystemColor.Interactive.Critical.pressed,
    interactiveSuccessDefault = DesignSystemColor.Interactive.Success.default,
    interactiveSuccessHovered = DesignSystemColor.Interactive.Success.hovered,
    interactiveSuccessPressed = DesignSystemColor.Interactive.Success.pressed,
    interactiveOnDefault = DesignSystemColor.Interactive.On.default,
    interactiveOnHovered = DesignSystemColor.Interactive.On.hovered,
    interactiveOnPressed = DesignSystemColor.Interactive.On.pressed,
    // endregion Interactive colors

    // region States colors
    focusedDefault = DesignSystemColor.Focused.default,
    // endregion States colors

    // region Overlay
    transparent40 = DesignSystemColor.Transparent.forty,
    transparent20 = DesignSystemColor.Transparent.twenty,
    // Endregion Overlay

    // region News
    newsLive = DesignSystemColor.News.live,
    newsBreaking = DesignSystemColor.News.breaking,
    newsExclusive = DesignSystemColor.News.exclusive,
    newsFeatured = DesignSystemColor.News.featured,
    // Endregion News
)

/**
 * The extension receiver is named explicitly because the builder chain is the inner scope. The
 * color is converted with toArgb because the Custom Tabs builder takes an Int color. Only the
 * toolbar color is set, so the other scheme fields stay unset. Since lightCustomColors copies
 * brand primary, the result equals brand.primary.
 */
private fun Brand.chromeTabDefaultColorScheme(): CustomTabColorSchemeParams {
    return CustomTabColorSchemeParams.Builder()
        .setToolbarColor(this@chromeTabDefaultColorScheme.lightCustomColors().primary.toArgb())
        .build()
}

/**
 * This uses the same brand mapping as the light Material colors: primary and secondary take brand
 * primary, and both variants take interactivePrimaryDefault. Background, surface and on-colors
 * switch to the Dark tokens.
 */
private fun Brand.darkColors(): Colors = darkColors(
    primary = this.primary,
    primaryVariant = interactivePrimaryDefault,
    secondary = this.primary,
    secondaryVariant = interactivePrimaryDefault,
    background = DesignSystemColor.Dark.Background.Primary.default,
    surface = DesignSystemColor.Dark.Surface.Primary.default,
    onPrimary = DesignSystemColor.Dark.Text.On.primary,
    onSecondary = DesignSystemColor.Dark.Text.On.primary,
    onBackground = DesignSystemColor.Dark.Text.primary,
    onSurface = DesignSystemColor.Dark.Text.primary
)

/**
 * Built with copy, so entries not named here keep their light values in dark mode too. Those are
 * the brand primary and secondary, all interactive states, focusedDefault and the transparent
 * overlays. As a result, buttons and brand accents look the same in both modes.
 */
private fun Brand.darkCustomColors(): CustomColors = lightCustomColors().copy(
    // region Background colors
    backgroundPrimaryDefault = DesignSystemColor.Dark.Background.Primary.default,
    backgroundPrimaryHovered = DesignSystemColor.Dark.Background.Primary.hovered,
    backgroundPrimaryPressed = DesignSystemColor.Dark.Background.Primary.pressed,
    backgroundPrimarySelected = DesignSystemColor.Dark.Background.Primary.selected,
    backgroundSecondaryDefault = DesignSystemColor.Dark.Background.Secondary.default,
    backgroundSecondaryHovered = DesignSystemColor.Dark.Background.Secondary.hovered,
    backgroundSecondaryPressed = DesignSystemColor.Dark.Background.Secondary.pressed,
    backgroundSecondarySelected = DesignSystemColor.Dark.Background.Secondary.selected,
    // endregion Background colors

    // region Surface colors
    surfacePrimaryDefault = DesignSystemColor.Dark.Surface.Primary.default,
    surfacePrimaryHovered = DesignSystemColor.Dark.Surface.Primary.hovered,
    surfacePrimaryPressed = DesignSystemColor.Dark.Surface.Primary.pressed,
    surfaceSecondaryDefault = DesignSystemColor.Dark.Surface.Secondary.default,
    surfaceSecondaryHovered = DesignSystemColor.Dark.Surface.Secondary.hovered,
    surfaceSecondaryPressed = DesignSystemColor.Dark.Surface.Secondary.pressed,
    surfaceSelectedDefault = DesignSystemColor.Dark.Surface.Selected.default,
    surfaceSelectedHovered = DesignSystemColor.Dark.Surface.Selected.hovered,
    surfaceSelectedPressed = DesignSystemColor.Dark.Surface.Selected.pressed,
    surfaceWarningDefault = DesignSystemColor.Dark.Surface.Warning.default,
    surfaceWarningHovered = DesignSystemColor.Dark.Surface.Warning.hovered,
    surfaceWarningPressed = DesignSystemColor.Dark.Surface.Warning.pressed,
    surfaceCriticalDefault = DesignSystemColor.Dark.Surface.Critical.default,
    surfaceCriticalHovered = DesignSystemColor.Dark.Surface.Critical.hovered,
    surfaceCriticalPressed = DesignSystemColor.Dark.Surface.Critical.pressed,
    surfaceSuccessDefault = DesignSystemColor.Dark.Surface.Success.default,
    surfaceSuccessHovered = DesignSystemColor.Dark.Surface.Success.hovered,
    surfaceSuccessPressed = DesignSystemColor.Dark.Surface.Success.pressed,
    surfaceHighlightDefault = DesignSystemColor.Dark.Surface.Highlight.default,
    surfaceHighlightHovered = DesignSystemColor.Dark.Surface.Highlight.hovered,
    surfaceHighlightPressed = DesignSystemColor.Dark.Surface.Highlight.pressed,
    // endregion Surface colors

    // region Text colors
    textPrimary = DesignSystemColor.Dark.Text.primary,
    textSecondary = DesignSystemColor.Dark.Text.secondary,
    textDisabled = DesignSystemColor.Dark.Text.disabled,
    textCritical = DesignSystemColor.Dark.Text.critical,
    textWarning = DesignSystemColor.Dark.Text.warning,
    textSuccess = DesignSystemColor.Dark.Text.success,
    textHighlight = DesignSystemColor.Dark.Text.highlight,
    textOnPrimary = DesignSystemColor.Dark.Text.On.primary,
    textOnDisabled = DesignSystemColor.Dark.Text.On.disabled,
    // endregion Text colors

    // region Border colors
    borderDefault = DesignSystemColor.Dark.Border.default,
    borderOnDefault = DesignSystemColor.Dark.Border.On.default,
    // endregion Border colors

    // region News
    newsLive = DesignSystemColor.News.live,
    newsBreaking = DesignSystemColor.News.breaking,
    newsExclusive = DesignSystemColor.News.exclusive,
    newsFeatured = DesignSystemColor.News.featured,
    // Endregion News
)

/**
 * primary is not overridden in darkCustomColors, so this resolves to the same brand.primary as the
 * default scheme. Both toolbar schemes therefore carry the same color. A whole dark palette is
 * built just to read this one field.
 */
private fun Brand.chromeTabDarkColorScheme(): CustomTabColorSchemeParams {
    return CustomTabColorSchemeParams.Builder()
        .setToolbarColor(this@chromeTabDarkColorScheme.darkCustomColors().primary.toArgb())
        .build()
}

/**
 * The suppression is there because composable functions use PascalCase names, which breaks the
 * usual function naming rule. The isDarkThemeEnabled default is evaluated at the call site during
 * composition, so callers can force a mode by passing a Boolean.
 */
@Suppress("FunctionNaming")
@Composable
fun DesignSystemTheme(
    brand: Brand = Brand.GLOBAL,
    isDarkThemeEnabled: Boolean = isDarkThemeEnabled(),
    content: @Composable () -> Unit
) {
    // This is true in an IDE preview (inspection mode). It is also true below API 30 (R) whenever
    // LocalContext is not itself an Activity. For example, on API 29 a context that merely wraps
    // an Activity still fails the is Activity check and takes the preview path. On API 30 and
    // later, only inspection mode counts.
    val isPreview = LocalInspectionMode.current || (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && LocalContext.current !is Activity)
    // The size class is computed on every composition of this function and is not remembered here.
    val windowSizeClass = if (isPreview) {
        // This is the path used in previews and for non-Activity contexts on older APIs.
        currentPreviewWindowSizeClass()
    } else {
        // This is the normal runtime path.
        currentWindowSizeClass()
    }

    // The custom palette and the Material colors at the MaterialTheme call are chosen by the same
    // flag, so the two stay in step. If you change one branch, you must change the other.
    val composeColors = if (isDarkThemeEnabled) brand.darkCustomColors() else brand.lightCustomColors()
    // This token set and the next four are default-constructed, so they are the same for every
    // brand and for both light and dark mode. They are built anew on each composition of this
    // function.
    val composeGradients = CustomGradients()
    val composeFonts = CustomFonts()
    val composeSpacing = CustomSpacing()
    val composeShadows = CustomShadows()
    val composeRadius = CustomRadius()

    // Both Custom Tabs schemes are built on every composition whatever the current mode, so each
    // one constructs a full palette internally just to read primary.
    val chromeTabColorSchemeParams = brand.chromeTabDefaultColorScheme()
    val chromeTabColorSchemeDarkParams = brand.chromeTabDarkColorScheme()

    // MaterialTheme is outermost so that Material components inside see the brand Colors. The
    // provider sits inside it, so the values it supplies, including LocalContentColor, take
    // precedence for the content.
    MaterialTheme(
        colors = if (isDarkThemeEnabled) brand.darkColors() else brand.lightColors()
    ) {
        // The order of these provides pairs does not matter. LocalContentColor is set to the
        // palette's textPrimary, so text and icons that rely on the content color follow the light
        // or dark custom palette.
        CompositionLocalProvider(
            LocalWindowSizeClass provides windowSizeClass,
            LocalCustomColors provides composeColors,
            LocalCustomGradients provides composeGradients,
            LocalCustomFonts provides composeFonts,
            LocalContentColor provides composeColors.textPrimary,
            LocalCustomSpacing provides composeSpacing,
            LocalCustomShadows provides composeShadows,
            LocalCustomRadius provides composeRadius,
            LocalCustomChromeTabDefaultColorScheme provides chromeTabColorSchemeParams,
            LocalCustomChromeTabDarkColorScheme provides chromeTabColorSchemeDarkParams
        ) {
            // The content runs inside both MaterialTheme and the provider, so reading
            // MaterialTheme.colors or any of the locals above works anywhere in this subtree.
            content()
        }
    }
}
