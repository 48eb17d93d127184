package com.global.user.views.signin

import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.mvp.IView

/**
 * The encouragement screen as its presenter sees it.
 */
interface IEncouragingGateView : IView {
    fun showScreen(screen: HardGateScreenDTO)
    fun showCreateAccount()
    fun showSignIn()
    fun close()
}
