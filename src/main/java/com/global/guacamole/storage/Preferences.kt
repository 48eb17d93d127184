package com.global.guacamole.storage

import com.global.guacamole.data.location.Location
import com.global.guacamole.data.location.LocationData
import com.global.guacamole.data.menu.GlobalFeaturesDTO
import com.global.guacamole.data.temperatureunit.TemperatureUnit
import com.google.gson.Gson

/**
 * The app's settings and remembered state, in the "preferences" storage. Opened on first use;
 * Koin must hold the app's context by then.
 */
object Preferences {

    /**
     * The push opt-in screen is shown until it is DONE.
     */
    enum class PushOptInNotificationState {
        NOT_SHOWN,
        DONE
    }

    private const val STORAGE_NAME = "preferences"

    private val storage: IInterProcessStorage by lazy { SharedPreferencesStorage.of(STORAGE_NAME) }
    private val gson = Gson()

    val downloadOverMeteredNetwork by lazy { InterProcessPersistentBoolean(storage, "DOWNLOAD_OVER_METERED_NETWORK", false) }

    val shouldUseGpsForLocation by lazy { InterProcessPersistentBoolean(storage, "SHOULD_USE_GPS_FOR_LOCATION", true) }

    val autoplayPodcastNextEpisode by lazy { InterProcessPersistentBoolean(storage, "AUTOPLAY_PODCAST_NEXT_EPISODE", true) }

    /**
     * True once the user has chosen favourite stations on this device.
     */
    val hasChosenFavouriteBrands by lazy { InterProcessPersistentBoolean(storage, "HAS_CHOSEN_FAVOURITE_BRANDS", false) }

    val catchupAutodownloadsDialogShown by lazy { InterProcessPersistentBoolean(storage, "CATCHUP_AUTODOWNLOADS_DIALOG_SHOWN", false) }

    val hasAcceptedMyRadioCompliance by lazy { InterProcessPersistentBoolean(storage, "HAS_ACCEPTED_MY_RADIO_COMPLIANCE", false) }

    /**
     * The ordinal of the My Library badge to show; 0 shows none.
     */
    val myLibraryBadgeState by lazy { InterProcessPersistentInteger(storage, "MY_LIBRARY_BADGE_STATE", 0) }

    /**
     * The ordinal of a [PushOptInNotificationState].
     */
    val pushOptInNotificationScreenState by lazy {
        InterProcessPersistentInteger(storage, "PUSH_OPT_IN_NOTIFICATION_SCREEN_STATE", PushOptInNotificationState.NOT_SHOWN.ordinal)
    }

    /**
     * The device's last known location.
     */
    val lastLocation by lazy {
        InterProcessPersistentObject(gson, storage, "LAST_LOCATION", Location::class.java, null)
    }

    /**
     * The location the user picked instead of the device's.
     */
    val geolocationSetManually by lazy {
        InterProcessPersistentObject(gson, storage, "GEOLOCATION_SET_MANUALLY", LocationData::class.java, null)
    }

    /**
     * The unit the weather block shows temperatures in.
     */
    val temperatureUnit by lazy {
        InterProcessPersistentObject(gson, storage, "TEMPERATURE_UNIT", TemperatureUnit::class.java, null)
    }

    /**
     * The last global features fetched, for use before (or without) the next fetch.
     */
    val globalFeatures by lazy {
        InterProcessPersistentObject(gson, storage, "GLOBAL_FEATURES", GlobalFeaturesDTO::class.java, null)
    }

    /**
     * When onboarding first finished, in milliseconds; -1 until then.
     */
    val onboardingFinishedTimestamp by lazy {
        InterProcessPersistentObject(gson, storage, "ONBOARDING_FINISHED_TIMESTAMP", Long::class.javaObjectType, -1L)
    }
}
