/*
 * Draws a centered error screen: a bold title, a gap, a description and a full-width button whose
 * tap calls the caller's onClick. It holds no state and redraws from its arguments alone.
 */
package com.global.error_block.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.global.error_block.R
import com.global.ui_components.compose.TextAppearance
import com.global.ui_components.view.ButtonText

/**
 * The given modifier goes only on the outer Column, so the caller sets its size; inner elements
 * start from a fresh Modifier.
 */
@Composable
fun ErrorView(
    modifier: Modifier,
    title: String,
    description: String,
    buttonText: String,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = TextAppearance.hippo,
            fontWeight = FontWeight.Bold
        )
        // The gap comes from the space_2x dimension resource instead of a fixed dp value.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.space_2x)))
        Text(
            text = description,
            textAlign = TextAlign.Center,
            style = TextAppearance.dog
        )
        // Pushes the button to the bottom of the column
        Spacer(modifier = Modifier.weight(1f))
        // The button fills the column's width and passes taps straight to onClick; its label uses
        // the dog style in bold.
        Button(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
            ButtonText(
                text = buttonText,
                fontWeight = FontWeight.Bold,
                style = TextAppearance.dog,
            )
        }
    }
}
