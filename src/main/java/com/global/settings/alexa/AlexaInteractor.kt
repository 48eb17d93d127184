package com.global.settings.alexa

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.settings.domain.LinkingAnalytics
import com.global.settings.domain.LinkingRepository

/**
 * Starts the Alexa account linking: the deep links of the page's button are tried in order, the
 * Alexa app's own link first when the app is installed. Unlinking is done in Amazon's app.
 */
class AlexaInteractor(
    private val context: Context,
    private val alexaAppUtil: AlexaAppUtil,
    @Suppress("unused") private val linkingRepository: LinkingRepository,
    private val analytics: LinkingAnalytics,
    @Suppress("unused") private val schedulers: SchedulerProvider,
) {

    /** Opens the first link that an installed app can handle; false when none can. */
    fun openLink(deepLinks: List<String>?): Boolean {
        analytics.trackLinkButtonClicked()
        val links = deepLinks.orEmpty().sortedByDescending { alexaAppUtil.isAlexaAppLink(it) && alexaAppUtil.isAlexaAppInstalled(context) }
        val intent = links.map { Intent(Intent.ACTION_VIEW, Uri.parse(it)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            .firstOrNull { it.resolveActivity(context.packageManager) != null } ?: return false
        context.startActivity(intent)
        return true
    }

    /**
     * Whether the Amazon Alexa app is on the device, and which links it opens.
     */
    class AlexaAppUtil {
        fun isAlexaAppInstalled(context: Context): Boolean =
            context.packageManager.getLaunchIntentForPackage(ALEXA_PACKAGE) != null

        fun isAlexaAppLink(link: String): Boolean = !link.startsWith("http")

        private companion object {
            const val ALEXA_PACKAGE = "com.amazon.dee.app"
        }
    }
}
