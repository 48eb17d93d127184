/*
 * Renders an HTML string as tappable Compose text. The HTML is parsed into a styled string with
 * link colouring and URL annotations, and `ClickableText` shows it. A tap looks up the annotation
 * under the tapped character and opens that URL.
 */
package com.global.ui_components.view

import android.text.Spanned
import android.text.style.URLSpan
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import com.global.ui_components.compose.AppTheme
import com.global.ui_components.compose.TextAppearance

/**
 * The same tag is used to write link annotations while parsing and to read them back on tap, so
 * the two must stay equal.
 */
private const val STRING_ANNOTATION_TAG = "URL"

@Composable
fun HtmlTextView(
    modifier: Modifier = Modifier,
    htmlText: String,
    linkColor: Color = MaterialTheme.colors.primary,
    textStyle: TextStyle = TextAppearance.frog,
    textAlign: TextAlign = TextAlign.Center
) {
    val uriHandler = LocalUriHandler.current

    val annotatedString = parseHtmlToAnnotatedString(htmlText, linkColor, textAlign)

    ClickableText(
        modifier = modifier,
        text = annotatedString,
        style = textStyle,
        onClick = { offset ->
            annotatedString.getStringAnnotations(
                STRING_ANNOTATION_TAG,
                offset,
                offset
            )
                .firstOrNull()?.let {
                    // Any exception from opening the URI, such as no handler for it, is caught and
                    // ignored rather than crashing the UI.
                    runCatching { uriHandler.openUri(it.item) }
                }
        }
    )
}

private fun parseHtmlToAnnotatedString(
    htmlText: String,
    linkColor: Color,
    textAlign: TextAlign
): AnnotatedString {
     // Compact mode separates block-level elements with a single newline instead of blank lines.
     val spanned: Spanned = HtmlCompat.fromHtml(
        htmlText,
        HtmlCompat.FROM_HTML_MODE_COMPACT
    )

    if (spanned == null)
        return AnnotatedString(htmlText, ParagraphStyle(textAlign = textAlign))

    return AnnotatedString.Builder().apply {
        withStyle(ParagraphStyle(textAlign = textAlign)) {
            // Only the plain text is kept, so bold, italics and other HTML styling are dropped;
            // link offsets still match because they index this same text.
            append(spanned.toString())
        }

        // Links get the link colour and carry their URL as an annotation for click handling
        val urlSpans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
        for (span in urlSpans) {
            // Span offsets from `spanned` apply directly to the builder, for example a link over
            // "privacy notice" keeps the same start and end.
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            val url = span.url
            addStyle(
                SpanStyle(
                    color = linkColor,
                ),
                start,
                end
            )
            addStringAnnotation(
                STRING_ANNOTATION_TAG,
                url,
                start,
                end
            )
        }
    }.toAnnotatedString()
}


/**
 * Preview with a Danish locale, showing two inline links on a white padded background.
 */
@Preview(locale = "da-rDK")
@Composable
fun LinkedAlexaContentPreview(){
    AppTheme {
        HtmlTextView(
            modifier = Modifier
                .background(Color.White)
                .padding(16.dp),
            htmlText = "When you link your accounts, a unique ID will be shared with Alexa. For more information about how we process your data, please see our <a href=\\\"www.company.example\\\">privacy notice</a> and <a href=\\\"www.amazon.com\\\">Alexa’s privacy notice</a>."
        )
    }
}
