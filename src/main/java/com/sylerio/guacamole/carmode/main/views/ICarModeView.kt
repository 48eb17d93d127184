package com.sylerio.guacamole.carmode.main.views

import com.global.guacamole.mvp.IView

/**
 * The legacy in-app car mode screen.
 */
interface ICarModeView : IView {
    fun showMessage(messageId: Int)
}
