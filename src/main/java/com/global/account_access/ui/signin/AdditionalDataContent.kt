/*
 * Embeds a view-based form in Compose: it inflates a layout binding and, while its container view
 * holds no fragment, places a form fragment built from originScreen there.
 */
package com.global.account_access.ui.signin

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.global.account_access.databinding.FragmentAdditionalDataBinding
import com.global.user.views.signin.AdditionalDataFragment

@Composable
internal fun AdditionalDataFragmentContent(originScreen: String) {
    AndroidViewBinding(FragmentAdditionalDataBinding::inflate) {
        // The container holds the form once: a recomposition finds it there.
        if (fragmentContainerView.getFragment<Fragment?>() == null) {
            // The manager is looked up from the container view itself; commit schedules the
            // replace instead of running it at once.
            FragmentManager.findFragmentManager(fragmentContainerView).beginTransaction()
                .replace(fragmentContainerView.id, AdditionalDataFragment.create(
                    originScreen = originScreen,
                ))
                .commit()
        }
    }
}
