/*
 * Wraps a sign-in handler so it can take any intent: the intent is type-checked, then passed to
 * the handler, whose action is returned.
 */
package com.global.account_access.ui.signin

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class OnSignInClickResolver(
    private val resolver: (SignInIntent.OnSignInClickIntent) -> MviAction
) : (MviIntent) -> MviAction {
    override fun invoke(i: MviIntent): MviAction {
        // Any other intent type throws here, naming both classes.
        if (i !is SignInIntent.OnSignInClickIntent) throw Exception(
            "Intent type ${i::class} is trying to be resolved with ${SignInIntent.OnSignInClickIntent::class} intent resolver"
        )
        return resolver(i)
    }
}
