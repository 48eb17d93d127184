package com.global.layout.domain.use_cases

import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.ShouldFetch
import com.global.user.models.ISignInUserModel

/**
 * Whether a block's content must be fetched before it is shown; WHEN_LOGGED_IN depends on the
 * sign-in state at the time of the check.
 */
class ShouldFetchBlockBeforePresentingUseCase(private val signInUserModel: ISignInUserModel) {

    operator fun invoke(block: Block): Boolean =
        when (block.fetchBeforePresentation) {
            ShouldFetch.WHEN_LOGGED_IN -> signInUserModel.isSignedIn
            ShouldFetch.NEVER,
            ShouldFetch.ALREADY_FETCHED -> false
            ShouldFetch.ALWAYS -> true
        }
}
