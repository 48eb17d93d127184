package com.global.account_access.ui.container

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Progress values for the container previews: empty, half way and full.
 */
class ProgressPreviewProvider : PreviewParameterProvider<Float> {
    override val values = sequenceOf(0f, 0.5f, 1f)
}
