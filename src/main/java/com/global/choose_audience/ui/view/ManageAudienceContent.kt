/*
 * Draws the settings screen that turns audience management on and off and lets the user choose
 * audiences, driven by the view model's Lce state. ManageAudienceScreen collects that state and
 * shows one of three things: a spinner, a full-screen error, or content inside a scaffold that can
 * raise an error snackbar. ManageAudienceContent lays out a master switch and a description. Only
 * while the switch is on does it add a header and the audience list. Every toggle is reported
 * upward as a ManageAudienceIntent, and DrawAudienceItem disables its own switch for a short while
 * after each change.
 */
package com.global.choose_audience.ui.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.global.choose_audience.R
import com.global.choose_audience.domain.ui.AudienceItem
import com.global.choose_audience.domain.ui.ManageAudienceParams
import com.global.choose_audience.ui.model.ManageAudienceIntent
import com.global.choose_audience.ui.model.ManageAudienceViewModel
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemScreenPreview
import com.global.error.compose.FullScreenErrorView
import com.global.guacamole.mvi3.Lce
import com.global.ui_components.appbar.DrawTopAppBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Both the system back gesture and the app bar's back arrow send CloseIntent, so closing goes
 * through the view model either way.
 */
@Composable
fun ManageAudienceScreen(
    model: ManageAudienceViewModel = koinViewModel(),
    isNewDesign: Boolean = false,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes when it returns.
    val screenState by model.uiState.collectAsStateWithLifecycle()

    // The scaffold state, coroutine scope and snackbar host are remembered here, outside the when,
    // so they survive switches between Loading, Error and Content.
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    BackHandler {
        model.sendIntent(ManageAudienceIntent.CloseIntent)
    }

    DrawTopAppBar(
        title = stringResource(R.string.manage_audience_settings_item),
        onBackPressed = {
            model.sendIntent(ManageAudienceIntent.CloseIntent)
        },
        isRedesignedVersion = isNewDesign,
    ) {
        // Any Lce state other than these three draws nothing under the app bar. The Content branch
        // passes the whole Lce.Content, not just its data, to ManageAudienceScreenBody.
        when (val lce = screenState) {
            is Lce.Loading ->
                CircularProgressIndicator()
            is Lce.Error ->
                FullScreenErrorView(lce.throwable)
            is Lce.Content ->
                SnackbarIfApplicable(
                    needShowErrorSnackBar = lce.data.needShowErrorSnackBar,
                    scaffoldState = scaffoldState,
                    coroutineScope = coroutineScope,
                    snackbarHostState = snackbarHostState,
                    onIntent = { model.sendIntent(it) },
                ) { paddingValues ->
                    ManageAudienceScreenBody(
                        content = lce,
                        model = model,
                        paddingValues = paddingValues,
                    )
                }

            else -> Unit
        }
    }
}

/**
 * Renders only the stateless content, with three sample audiences, a limit of 4 and a no-op click
 * handler, so no view model or Koin lookup is involved.
 */
@DesignSystemScreenPreview
@Composable
private fun Preview() {
    Box(modifier = Modifier.background(Color.White)) {
        ManageAudienceContent(
            ManageAudienceParams(
                isManageAudienceEnabled = true,
                audiences = listOf(
                    AudienceItem(id = "C3RX", audienceName = "Capital", isEnabled = true),
                    AudienceItem(id = "C4RX", audienceName = "Heart 80s", isEnabled = false),
                    AudienceItem(
                        id = "C5RX",
                        audienceName = "Capital XTRA Reloaded",
                        isEnabled = true,
                    ),
                ),
                activeAudienceLimit = 4,
            ),
        ) {

        }
    }
}

/**
 * Holds no state of its own: each switch shows what params says, and a toggle only emits an
 * intent, so the screen changes only when the caller passes new params.
 */
@Composable
fun ManageAudienceContent(
    params: ManageAudienceParams,
    itemClicks: (ManageAudienceIntent) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DesignSystem.color.backgroundPrimaryDefault),
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        DrawAudienceItem(
            text = stringResource(R.string.set_audience),
            isEnabled = params.isManageAudienceEnabled,
        ) {
            // The lambda receives the switch's new checked value, which is forwarded as isEnabled.
            itemClicks(ManageAudienceIntent.OnManageAudienceClick(isEnabled = it))
        }
        DrawDescription(params.activeAudienceLimit)

        // With the master switch off, the divider, header and list are left out of composition
        // entirely rather than hidden.
        if (params.isManageAudienceEnabled) {
            DrawDivider()
            DrawAudiencesListHeader(params.activeAudienceLimit)
            DrawAudiencesList(params.audiences, itemClicks)
        }
    }
}

@Composable
private fun SnackbarIfApplicable(
    needShowErrorSnackBar: Boolean,
    scaffoldState: ScaffoldState,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    onIntent: (ManageAudienceIntent) -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    // stringResource is resolved during composition because it is composable and cannot be called
    // from the coroutine below.
    val errorMessage = stringResource(R.string.something_went_wrong)
    if (needShowErrorSnackBar) {
        // LaunchedEffect runs once while the flag stays true, so one snackbar coroutine is
        // launched per error.
        LaunchedEffect(Unit) {
            // Launching in the screen's remembered scope rather than the effect's own scope means
            // the job is not cancelled when the flag turns false and the effect leaves
            // composition; it ends only when the screen leaves composition.
            coroutineScope.launch {
                showSnackbarIfApplicable(
                    scaffoldState = scaffoldState,
                    snackbarHostState = snackbarHostState,
                    errorMessage = errorMessage,
                    onIntent = onIntent,
                )
            }
        }
    }
    // The host slot is bound to snackbarHostState, so it renders snackbars posted to that state
    // and ignores the host state the Scaffold passes into the lambda.
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = {
            SnackbarHost(snackbarHostState) { snackbarData ->
                Snackbar(snackbarData)
            }
        },
    ) { paddingValues ->
        content(paddingValues)
    }
}


/**
 * The limit is used twice: as the count that picks the plural form and as the format argument,
 * e.g. a limit of 4 picks the "other" form in English and shows 4.
 */
@Composable
fun DrawAudiencesListHeader(activeAudienceLimit: Int) {
    Text(
        text = pluralStringResource(
            R.plurals.choose_audience_title,
            activeAudienceLimit,
            activeAudienceLimit,
        ),
        modifier = Modifier
            .padding(top = 24.dp, bottom = 6.dp)
            .padding(horizontal = 16.dp),
        color = DesignSystem.color.primary,
        fontSize = DesignSystem.font.systemTextSRegular.fontSize,
    )
}

/**
 * Uses the same plural pattern as the header, but in the disabled text colour, and it stays
 * visible when the master switch is off.
 */
@Composable
private fun DrawDescription(activeAudienceLimit: Int) {
    Text(
        text = pluralStringResource(
            R.plurals.manage_audience_desc,
            activeAudienceLimit,
            activeAudienceLimit,
        ),
        modifier = Modifier
            .padding(top = 14.dp, bottom = 8.dp)
            .padding(horizontal = 16.dp),
        color = DesignSystem.color.textDisabled,
        fontSize = DesignSystem.font.systemTextSRegular.fontSize,
    )
}


@Composable
private fun DrawDivider() {
    // An 8 dp band separates the master switch section from the audience list.
    Divider(
        color = DesignSystem.color.borderDefault,
        thickness = 8.dp,
    )
}

@Composable
private fun DrawAudiencesList(
    audiences: List<AudienceItem>,
    itemClicks: (ManageAudienceIntent) -> Unit,
) {
    // The thin divider is drawn only when there is at least one audience, so an empty list leaves
    // just the header.
    if (audiences.isNotEmpty()) {
        Divider(
            color = DesignSystem.color.borderDefault,
        )
    }
    LazyColumn {
        // No keys are given, so rows are identified by position in the list.
        items(audiences) { audience ->
            AudienceListItem(
                audience,
                itemClicks,
            )
        }
    }
}

@Composable
internal fun DrawAudienceItem(
    text: String,
    isEnabled: Boolean,
    onClick: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // weight(1f) lets the label take the remaining width, so the switch keeps its natural size
        // at the row's end.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp)
                .align(Alignment.CenterVertically),
            text = text,
            color = DesignSystem.color.textPrimary,
            fontSize = DesignSystem.font.systemTextMRegular.fontSize,
        )

        var isClickable by remember { mutableStateOf(true) }
        // Re-enables the switch once toggling has settled for 400 ms
        LaunchedEffect(text) {
            // Trace: the initial true is discarded by drop(1). A tap at 0 ms emits false, and
            // debounce waits 400 ms without a newer value before setting true. The switch is
            // therefore re-enabled at about 400 ms. That true is emitted again, but it only
            // re-sets the same value. Because the effect is keyed on text, a new label restarts
            // the flow.
            snapshotFlow { isClickable }
                .distinctUntilChanged()
                .drop(1)
                .debounce(400)
                .collect { isClickable = true }
        }

        // checked follows the caller's isEnabled, not the tap, so after a tap the switch keeps its
        // old position until new params arrive. isClickable is cleared before onClick runs.
        Switch(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 16.dp),
            checked = isEnabled,
            onCheckedChange = {
                isClickable = false
                onClick.invoke(it)
            },
            enabled = isClickable,
            colors = SwitchDefaults.colors(
                checkedThumbColor = DesignSystem.color.secondary,
                uncheckedThumbColor = DesignSystem.color.interactiveOnDefault,
            ),
        )
    }
}
