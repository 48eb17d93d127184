package com.sylerio.guacamole.carmode.main.presenters

import com.global.guacamole.mvp.Presenter
import com.sylerio.guacamole.R
import com.sylerio.guacamole.carmode.main.views.ICarModeView
import javax.inject.Inject

/**
 * Shows the car mode message on the screen it is attached to.
 */
class CarModePresenter @Inject constructor() : Presenter<ICarModeView>() {

    override fun onAttach(view: ICarModeView) {
        super.onAttach(view)
        view.showMessage(R.string.carmode_message)
    }
}
