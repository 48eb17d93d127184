package com.global.settings.ui.linking

/**
 * What the Alexa linking screens ask of their view model.
 */
sealed class LinkingIntent {
    data object LoadIncentivePageIntent : LinkingIntent()
    data object LoadLinkedDevicesPageIntent : LinkingIntent()
    data object BackPressedIntent : LinkingIntent()
    data class LinkButtonClickedIntent(val deepLinks: List<String>?) : LinkingIntent()
}
