/*
 * Draws a horizontal separator with a localized "continue with" label centered between two
 * fixed-width lines, plus a preview of it.
 */
package com.global.account_access.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.global.account_access.R
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemComponentPreview
import com.global.design_system.theme.DesignSystemTheme

@Composable
fun ContinueWith(modifier: Modifier = Modifier) {
    // The caller's modifier is applied only to the Row; the centered spacedBy arrangement puts an
    // x2 gap between the children and turns any extra width into equal margins, so the lines never
    // stretch.
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(DesignSystem.spacing.x2, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both lines are fixed at 80.dp wide and 1.dp thick, so the row's content takes 160.dp
        // plus the label and two gaps.
        Divider(
            modifier = Modifier.width(80.dp),
            color = DesignSystem.color.borderDefault,
            thickness = 1.dp,
        )
        Text(
            text = stringResource(R.string.continue_with),
            style = DesignSystem.font.systemTextSRegular,
        )
        Divider(
            modifier = Modifier.width(80.dp),
            color = DesignSystem.color.borderDefault,
            thickness = 1.dp,
        )
    }
}

@DesignSystemComponentPreview
@Composable
fun ContinueWithPreview() {
    DesignSystemTheme {
        ContinueWith()
    }
}
