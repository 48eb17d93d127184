/*
 * Shows a centred, full-size error message whose title and description depend only on the error's
 * NetworkException kind.
 */
package com.global.error.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.global.error.R
import com.global.guacamole.types.NetworkException

/**
 * Fills its space with the title and description of the error: a connectivity error gets the
 * network texts, any other error the data texts.
 */
@Composable
fun FullScreenErrorView(throwable: Throwable, modifier: Modifier = Modifier) {
    // A NetworkException is read as is; any other throwable is wrapped in a new NetworkException
    // and the wrapper's kind decides, the same test RetryHandler.isConnectivity uses.
    val isConnectivity = (throwable as? NetworkException ?: NetworkException(throwable)).kind ==
        NetworkException.Kind.CONNECTIVITY
    // Only CONNECTIVITY picks the network strings; DATA and every other kind fall to the data
    // strings.
    val title = if (isConnectivity) R.string.error_network_title else R.string.error_data_title
    val description = if (isConnectivity) R.string.error_network_description else R.string.error_data_description
    // The caller's modifier comes first in the chain, and fillMaxSize and the 24dp padding are
    // added after it.
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(title), style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
        Text(
            text = stringResource(description),
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}
