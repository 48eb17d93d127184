/*
 * Shows the account gate screen as a background image above a rounded button dialog.
 * AccountGateScreen collects the view model's state only while the lifecycle is active. It passes
 * that state and the origin screen to the stateless AccountGateContent. Any intent the content
 * raises goes back through the view model's sendIntent.
 */
package com.global.account_access.ui.account_gate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.Coil
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition
import com.global.account_access.R
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemScreenPreview
import com.global.design_system.theme.DesignSystemTheme
import com.global.ui_components.compose.isAnySizeTablet
import org.koin.androidx.compose.koinViewModel

@Composable
fun AccountGateScreen(
	originScreen: String,
	viewModel: AccountGateViewModel = koinViewModel<AccountGateViewModel>()
) {
	// Each new state emission recomposes the content below with the latest image URLs.
	val uiState by viewModel.uiState.collectAsStateWithLifecycle()

	AccountGateContent(
		state = uiState,
		originScreen = originScreen,
		onIntent = viewModel::sendIntent
	)
}

@Composable
fun AccountGateContent(
	state: AccountGateState,
	originScreen: String,
	onIntent: (AccountGateIntent) -> Unit
) {
	Surface(
		modifier = Modifier.background(color = DesignSystem.color.primary)
	) {
		val context = LocalContext.current
		Column(
			modifier = Modifier
				.fillMaxSize()
				.background(color = DesignSystem.color.primary),
			verticalArrangement = Arrangement.spacedBy(space = -24.dp),
			horizontalAlignment = Alignment.Start,
			) {
			AsyncImage(
				model = ImageRequest.Builder(context)
					.data(
						if (isAnySizeTablet()) state.backgroundImageMedium.url else state.backgroundImageCompact.url
					)
					.transitionFactory(CrossfadeTransition.Factory())
					.crossfade(durationMillis = 600)
					.build(),
				imageLoader = Coil.imageLoader(context),
				// Bundled drawable shown when the remote image fails to load
				error = rememberAsyncImagePainter(
						model =  if (isAnySizeTablet()) R.drawable.fallback_tablet_portrait else R.drawable.fallback_mobile
				),
				contentScale = ContentScale.Crop,
				contentDescription = "",
				modifier = Modifier.weight(1f)
					.fillMaxWidth()
			)
			RoundedButtonDialog(
				state = state,
				onIntent = onIntent,
				originScreen = originScreen
			)
		}
	}
}

@DesignSystemScreenPreview
@Composable
fun AccountGateContentPreview() {
	// The preview uses a default state and an empty origin screen.
	DesignSystemTheme {
		AccountGateContent(
			state = AccountGateState(),
			onIntent = {},
			originScreen = ""
		)
	}
}
