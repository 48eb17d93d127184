/*
 * Supplies content with a NavController remembered for this composition through
 * LocalNavController, so composables that read that local find one.
 */
package com.global.account_access.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.rememberNavController
import com.global.account_access.ui.utils.LocalNavController

@Composable
fun NavControllerPreviewWrapper(
    content:@Composable () -> Unit
){
    CompositionLocalProvider(
        LocalNavController provides rememberNavController()
    ) {

        content()
    }
}
