/*
 * Lets a developer pick which backend base URL the app uses, through a single-choice dialog that
 * saves the choice to the DataStore. setBffType must run first. It decides whether the mobile or
 * the car URL list and storage key are used, and showChangeUrlDialog reads it both when building
 * the dialog and when saving.
 */
package com.global.configuration.ui

import android.app.AlertDialog
import android.content.Context
import com.global.guacamole.storage.DataStore
import org.koin.core.error.MissingPropertyException
import org.koin.java.KoinJavaComponent

object BffConfigurationHelper {
    private const val LIVE_BFF_MOBILE_URL = "https://app-live.example/"
    private const val STG_BFF_MOBILE_URL = "http://app-staging.example/"
    private const val DEV_BFF_MOBILE_URL = "http://app-dev.example/"

    private const val LIVE_BFF_CAR_URL = "https://auto-live.example/"
    private const val DEV_BFF_CAR_URL = "http://auto-dev.example/"

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so
     * showChangeUrlDialog fails if setBffType was never called.
     */
    private lateinit var bffType: BffType

    fun setBffType(type: BffType) {
        bffType = type
    }

    fun showChangeUrlDialog(context: Context) {
        val urlDataStore = KoinJavaComponent.getKoin().get<Lazy<DataStore>>()

        // Keys are 0-based in insertion order, so they match the item positions that the dialog
        // reports as index.
        var dropdownDataMap = mapOf<Int, UrlItem>()
        var currentBffUrl = ""

        when (bffType) {
            BffType.MOBILE -> {
                dropdownDataMap = mapOf(
                    0 to UrlItem("Live", LIVE_BFF_MOBILE_URL),
                    1 to UrlItem("Staging", STG_BFF_MOBILE_URL),
                    2 to UrlItem("Dev", DEV_BFF_MOBILE_URL)
                )
                currentBffUrl =
                    urlDataStore.value.get("BFF_URL", LIVE_BFF_MOBILE_URL)
            }
            BffType.CAR -> {
                dropdownDataMap = mapOf(
                    0 to UrlItem("Live", LIVE_BFF_CAR_URL),
                    1 to UrlItem("Dev", DEV_BFF_CAR_URL)
                )
                currentBffUrl =
                    urlDataStore.value.get("BFF_CAR_URL", LIVE_BFF_CAR_URL)
            }
        }

        val isCurrentBffUrlInMap = dropdownDataMap.any { it.value.url == currentBffUrl }

        // A stored URL outside the list preselects item 0 (Live), but the stored value only
        // changes once the user taps an item. Example: a stored staging mobile URL preselects
        // index 1.
        val selectedEnv = if (isCurrentBffUrlInMap) {
            dropdownDataMap.filterValues { it.url == currentBffUrl }.keys.first()
        } else {
            0
        }

        val alertDialog = AlertDialog.Builder(context)
            .setTitle("Choose an environment:")
            .setSingleChoiceItems(
                dropdownDataMap.values.map { it.name }.toTypedArray(),
                selectedEnv
            ) { dialog, index ->
                val selectedUrl =
                    dropdownDataMap[index]?.url
                        ?: throw MissingPropertyException("Unable to find herald url for: $index")
                when (bffType) {
                    BffType.MOBILE -> urlDataStore.value.put("BFF_URL", selectedUrl)
                    BffType.CAR -> urlDataStore.value.put("BFF_CAR_URL", selectedUrl)
                }
                dialog.dismiss()
            }
            .create()
        alertDialog.show()
    }

    /**
     * Only checks the mobile key, so the car setting never affects the result. An unset key counts
     * as live and returns false.
     */
    fun isDevEndpointEnabled(): Boolean {
        val urlDataStore = KoinJavaComponent.getKoin().get<Lazy<DataStore>>()
        return urlDataStore.value.get("BFF_URL", LIVE_BFF_MOBILE_URL) == DEV_BFF_MOBILE_URL
    }
}
