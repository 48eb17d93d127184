package com.sylerio.guacamole.localization.views

import com.global.guacamole.data.services.LocalizedStation

/**
 * User events of the localization list.
 */
interface LocalizationViewListener {
    fun onItemClicked(item: LocalizedStation)
}
