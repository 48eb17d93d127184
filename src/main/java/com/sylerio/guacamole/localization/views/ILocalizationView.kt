package com.sylerio.guacamole.localization.views

import com.global.guacamole.data.services.LocalizedStation
import com.global.guacamole.mvp.IListenableView

/**
 * The localization list screen as its presenter sees it.
 */
interface ILocalizationView : IListenableView<LocalizationViewListener> {
    fun displayAvailableLocalizations(localizations: List<LocalizedStation>)
    fun setCurrentLocalization(id: String)
    fun onNetworkError()
    fun onDataError()
}
