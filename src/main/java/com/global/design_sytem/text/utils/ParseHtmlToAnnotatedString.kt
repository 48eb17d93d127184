/*
 * Converts an HTML string into a Compose AnnotatedString. HtmlCompat parses the markup, and the
 * plain text is appended under one paragraph style carrying the given alignment. Each URLSpan is
 * then restyled bold in the given color and tagged with STRING_ANNOTATION_TAG holding its URL, so
 * a click handler can find the link at an offset. If parsing returns null, the raw input is
 * returned with only the alignment.
 */
package com.global.design_sytem.text.utils

import android.text.style.URLSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.core.text.HtmlCompat
import com.global.design_system.theme.DesignSystem

/**
 * Link URLs are stored under this tag, so code reading the annotations must query with the same
 * tag.
 */
const val STRING_ANNOTATION_TAG = "URL"

@Composable
fun parseHtmlToAnnotatedString(
    annotatedText: String,
    color: Color,
    textAlign: TextAlign
) : AnnotatedString {
    val htmlString = HtmlCompat.fromHtml(annotatedText, HtmlCompat.FROM_HTML_MODE_COMPACT)

    return if (htmlString != null) {
        buildAnnotatedString {
            val paragraphStart = pushStyle(
                style = ParagraphStyle(textAlign = textAlign)
            )
            try {
                // The span offsets read below apply unchanged because this appended text is
                // exactly the parsed text, starting at offset 0.
                append(htmlString.toString())
            } finally {
                pop(paragraphStart)
            }
            val span = htmlString.getSpans(
                0, htmlString.length, URLSpan::class.java
            )
            span.forEach { span ->
                val start = htmlString.getSpanStart(span)
                val end = htmlString.getSpanEnd(span)
                val url = span.url

                addStyle(
                    style = SpanStyle(
                        color = color,
                        fontWeight = DesignSystem.font.systemTextMBold.fontWeight
                    ),
                    start = start, end = end
                )
                addStringAnnotation(
                    tag = STRING_ANNOTATION_TAG,
                    annotation = url,
                    start = start,
                    end = end,
                )
            }

        }
    } else {
        AnnotatedString(text = annotatedText, paragraphStyle = ParagraphStyle(textAlign = textAlign))
    }
}
