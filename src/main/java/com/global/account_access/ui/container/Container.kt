/*
 * Builds a screen frame in Compose: a Scaffold whose top bar holds TopBar on the primary colour,
 * whose snackbar host shows message text on a critical-colour background, and whose body is a
 * column. The column may show an animated progress bar, then a fixed spacer, then a rounded panel
 * that fills the remaining height and hosts the caller's content. The two previews render the
 * frame, one with no progress value and one with values from ProgressPreviewProvider.
 */
package com.global.account_access.ui.container

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemScreenPreview
import com.global.design_system.theme.DesignSystemTheme

/**
 * The caller owns snackbarHostState and shows messages through it. A null progress hides the bar
 * entirely, and onBackClicked may be null because it is handed on to TopBar unchanged.
 */
@Composable
fun Container(
    title: String,
    showBack: Boolean = false,
    snackbarHostState: SnackbarHostState,
    progress: Float? = null,
    onBackClicked: (() -> Unit)? = {},
    content: @Composable () -> Unit
) {
    // The Scaffold computes paddingValues from its top bar, and the body applies them so content
    // does not draw under that bar.
    Scaffold(
        topBar = {
            Surface(
                modifier =
                    Modifier
                        .background(DesignSystem.color.primary)
                        .statusBarsPadding()
            ) {
                // The arguments are positional, so their order must match TopBar's parameters:
                // showBack, then the back callback, then the title.
                TopBar(showBack, onBackClicked, title)
            }
        },
        snackbarHost = {
            SnackbarHost(
                snackbarHostState,
                modifier =
                    Modifier
                        .imePadding()
                        .systemBarsPadding()
                        .background(DesignSystem.color.interactiveCriticalDefault),
                snackbar = { data ->
                    Text(
                        text = data.message
                    )
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(DesignSystem.color.primary)
        ) {
            // When progress is null, no bar is composed and no space is kept for it, so the spacer
            // and panel move up.
            progress?.let {
                ProgressBar(it)
            }
            Spacer(Modifier.height(DesignSystem.spacing.x10))
            // weight(1f) gives this panel all column height left after the optional bar and the
            // spacer. Its top-rounded shape over the primary column colour makes it look like a
            // sheet.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(
                            DesignSystem.color.backgroundPrimaryDefault,
                            RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                        ),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }
    }
}

/**
 * Centres a fixed-width bar in a full-width row and springs it towards each new progress value.
 */
@Composable
private fun ProgressBar(progress: Float) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // On first composition the value equals progress. When progress later changes, for example
        // from 0.25 to 0.5, it moves there with a spring that does not overshoot.
        val animatedProgress by animateFloatAsState(
            targetValue = progress,
            animationSpec =
                SpringSpec(
                    dampingRatio = Spring.DampingRatioNoBouncy,
                    stiffness = Spring.StiffnessMediumLow
                ),
            label = "progressAnimation"
        )
        // The width is a fixed 200dp whatever the screen width.
        LinearProgressIndicator(
            progress = animatedProgress,
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .width(200.dp),
            color = Color.White,
            strokeCap = StrokeCap.Round
        )
    }
}

@DesignSystemScreenPreview
@Composable
fun ContainerPreview() {
    DesignSystemTheme {
        Container(
            title = "Preview",
            snackbarHostState = remember { SnackbarHostState() }
        ) {
            Box(Modifier.fillMaxSize()) {
                Text("Content")
            }
        }
    }
}

/**
 * Renders one frame for each progress value that ProgressPreviewProvider supplies.
 */
@DesignSystemScreenPreview
@Composable
fun ProgressBarContainerPreview(
    @PreviewParameter(ProgressPreviewProvider::class) progress: Float
) {
    DesignSystemTheme {
        Container(
            title = "Preview",
            progress = progress,
            snackbarHostState = SnackbarHostState()
        ) {
            Box(Modifier.fillMaxSize()) {
                Text("Content")
            }
        }
    }
}
