/*
 * Renders the favourite brands screen from a loading, error or content state. The internal
 * composable stacks the header above a body made by a private builder that returns a composable
 * lambda. That body centres a spinner while loading, a full-screen error view on failure, or the
 * FavouriteBrands content once data arrives. Header and body read the same State and send user
 * intents through the same onIntent callback.
 */
package com.global.favourite_brands.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.global.error.compose.FullScreenErrorView
import com.global.guacamole.mvi3.Lce

private fun favouriteBrandsContentBody(
    paddingValues: PaddingValues,
    state: State<Lce<FavouriteBrandsState>>,
    onIntent: (FavouriteBrandsIntent) -> Unit
): @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Reading state.value here makes the body recompose on each state change; any other Lce
        // case leaves the box empty.
        when (val value = state.value) {
            is Lce.Loading -> {
                CircularProgressIndicator()
            }
            is Lce.Error -> {
                FullScreenErrorView(value.throwable)
            }
            is Lce.Content -> {
                FavouriteBrands(
                    state = value.data,
                    onIntent = onIntent
                )
            }
            else -> {
            }
        }
    }
}

/**
 * The screen under the scaffold: the header (title, cancel in amend mode, next or save) above the
 * body of the current state.
 */
@Composable
internal fun FavouriteBrandsContentBody(
    scaffoldState: ScaffoldState,
    isRedesignedVersion: Boolean,
    state: State<Lce<FavouriteBrandsState>>,
    onIntent: (FavouriteBrandsIntent) -> Unit
) {
    Column {
        FavouriteBrandsHeader(state, onIntent)
        // Empty PaddingValues add no padding, and the trailing () invokes the built lambda at
        // once.
        favouriteBrandsContentBody(PaddingValues(), state, onIntent)()
    }
}
