/*
 * Wraps a forgot-password handler so it can take any intent: the intent is type-checked, then
 * passed to the handler, whose action is returned unchanged.
 */
package com.global.account_access.ui.signin

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class OnForgotPasswordClickResolver(
    private val resolver: (SignInIntent.OnForgotPasswordClickIntent) -> MviAction
) : (MviIntent) -> MviAction {
    override fun invoke(i: MviIntent): MviAction {
        // Any other intent type throws here, naming both classes.
        if (i !is SignInIntent.OnForgotPasswordClickIntent) throw Exception(
            "Intent type ${i::class} is trying to be resolved with ${SignInIntent.OnForgotPasswordClickIntent::class} intent resolver"
        )
        return resolver(i)
    }
}
