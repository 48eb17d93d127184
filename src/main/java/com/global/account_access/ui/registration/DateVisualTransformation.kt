/*
 * Formats raw digit input for display only; the stored text keeps no slashes.
 */
package com.global.account_access.ui.registration

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows up to eight typed digits as DD/MM/YYYY: a slash after the day and after the month.
 */
class DateVisualTransformation : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text.take(8)
        val shown = buildString {
            digits.forEachIndexed { index, c ->
                append(c)
                // A slash is added only when another digit follows, so "0103" shows as "01/03",
                // not "01/03/".
                if ((index == 1 || index == 3) && index < digits.lastIndex) append('/')
            }
        }
        val mapping = object : OffsetMapping {
            // Shifts one place per slash passed, e.g. 5 gives 7.
            override fun originalToTransformed(offset: Int): Int =
                (offset + (if (offset > 2) 1 else 0) + (if (offset > 4) 1 else 0)).coerceAtMost(shown.length)

            // The inverse mapping, e.g. 3, just after the first slash, gives 2.
            override fun transformedToOriginal(offset: Int): Int =
                (offset - (if (offset > 2) 1 else 0) - (if (offset > 5) 1 else 0)).coerceIn(0, digits.length)
        }
        return TransformedText(AnnotatedString(shown), mapping)
    }
}
