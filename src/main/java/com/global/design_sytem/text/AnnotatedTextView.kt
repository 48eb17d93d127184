/*
 * Renders an HTML-like string as styled, tappable text. The string is parsed into an annotated
 * string tinted with the link color and alignment, and shown with the theme's primary text color.
 * Taps look up a "URL" annotation at the tapped offset and open it in a custom browser tab. That
 * tab gets the light and dark color schemes read from composition locals.
 */
package com.global.design_sytem.text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemComponentPreview
import com.global.design_system.theme.DesignSystemTheme
import com.global.design_system.theme.LocalCustomChromeTabDarkColorScheme
import com.global.design_system.theme.LocalCustomChromeTabDefaultColorScheme
import com.global.design_sytem.text.utils.parseHtmlToAnnotatedString
import com.global.webviews.ChromeTab

@Composable
fun AnnotatedTextView(
    modifier: Modifier,
    annotatedText: String,
    linkColor: Color = DesignSystem.color.interactivePrimaryDefault,
    textStyle: TextStyle = DesignSystem.font.systemTextMRegular,
    textAlign: TextAlign = TextAlign.Center,
) {
    // Both schemes are read during composition and captured by the click lambda below, since
    // composition locals can't be read inside a tap callback.
    val browserParams = LocalCustomChromeTabDefaultColorScheme.current
    val browserParamsDark = LocalCustomChromeTabDarkColorScheme.current
    // Alignment reaches the text only through the parsed string, not through the style passed to
    // ClickableText.
    val annotated = parseHtmlToAnnotatedString(annotatedText, linkColor, textAlign)
    val context = LocalContext.current

    ClickableText(
        text = annotated,
        modifier = modifier,
        style = textStyle.copy(color = DesignSystem.color.textPrimary),
    ) { offset ->
        // Open the link under the tapped character, if any
        annotated.getStringAnnotations("URL", offset, offset)
            .firstOrNull()?.let {
                ChromeTab.open(context, it.item, browserParams, browserParamsDark)
            }
    }
}

@DesignSystemComponentPreview
@Composable
fun AnnotatedContentPreview() {
    DesignSystemTheme {
        // The sample includes a <br/> and two <a> links to show line breaks and tappable spans.
        AnnotatedTextView(
            modifier = Modifier
                .background(Color.White)
                .padding(16.dp),
        annotatedText = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt." +
            "Ut enim ad minim veniam, quis nostrud exercitation ullamco <br/><a href=\\\"www.sample.example\\\">Privacy Notice</a> " +
            "and <a href=\\\"www.amazon.com\\\">Privacy Statement</a>."
        )
    }
}
