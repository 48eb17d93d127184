/*
 * Persists the global feature set in the app preferences and supplies a built-in default set. The
 * repository writes each remotely fetched features object through storeGlobalFeatures and reads it
 * back synchronously with getFeatures, so both calls work on one shared persistent entry.
 */
package com.global.configuration.global

import com.global.guacamole.data.account_gate.AccountGateDTO
import com.global.guacamole.data.account_gate.BackgroundImageDTO
import com.global.guacamole.data.bff.adverts.AdvertsDTO
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.guacamole.data.bff.settings.AccountLinkingDTO
import com.global.guacamole.data.bff.settings.AmazonDTO
import com.global.guacamole.data.menu.BFFFeatureDTO
import com.global.guacamole.data.menu.GlobalFeaturesDTO
import com.global.guacamole.data.menu.LoadUrlDTO
import com.global.guacamole.data.menu.MyDownloadsFeatureDTO
import com.global.guacamole.data.services.EventsDTO
import com.global.guacamole.data.services.FeedbackDataDTO
import com.global.guacamole.data.services.PlaybackProgressDTO
import com.global.guacamole.data.services.SettingsDTO
import com.global.guacamole.data.signin.SignInDTO
import com.global.guacamole.data.signin.SignInLinksDTO
import com.global.guacamole.storage.Preferences

public interface LocalGlobalConfigSource {

    fun getFeatures(): GlobalFeaturesDTO

    fun storeGlobalFeatures(features: GlobalFeaturesDTO)

    /**
     * Uses the preferences only to reach their globalFeatures entry and keeps no other reference
     * to them.
     */
    class Impl(preferences: Preferences) : LocalGlobalConfigSource {

        // Read once at construction, so both methods use the same entry instead of looking it up
        // on each call.
        private val globalFeaturesPersistentObject = preferences.globalFeatures
        // Called by the repository for each features object the remote stream emits.
        override fun storeGlobalFeatures(features: GlobalFeaturesDTO) {
            globalFeaturesPersistentObject.put(features)
        }

        // Falls back to the shared default below when the entry holds no value, so callers get a
        // features object even before the first remote load.
        override fun getFeatures(): GlobalFeaturesDTO {
            return globalFeaturesPersistentObject.getOrElseGet(DEFAULT_GLOBAL_FEATURES_DTO)
        }

        companion object {
            /**
             * Created once with the companion object and shared by every Impl, so each fallback
             * returns the same instance. It sets the sign-in links to fixed account pages and
             * builds five BFFFeatureDTO entries from fixed strings, titled Podcasts, Playlists,
             * Videos, Home and Live Radio. The Live Radio entry has an empty first argument, and
             * the Home entry an empty third. The other sections use their no-argument
             * constructors, so their contents come from those constructors.
             */
            val DEFAULT_GLOBAL_FEATURES_DTO =
                GlobalFeaturesDTO(
                    MyDownloadsFeatureDTO(),
                    SignInDTO(
                        SignInLinksDTO(
                            "https://accounts.listen.example/privacy-policy/",
                            2,
                              "https://accounts.listen.example/terms-conditions/",
                            "https://accounts.listen.example/members/forgot-password/",
                            "https://accounts.listen.example/members/register/",
                            "https://accounts.listen.example/cookie-policy/",
                            Link(
                                "https://www.listen.example/why-register/",
                                LinkType.EXTERNAL
                            )
                        ),
                        -1,
                        AccountGateDTO(BackgroundImageDTO()),
                        null,
                        null,
                        null
                    ),
                    LoadUrlDTO(),
                    AdvertsDTO(),
                    FeedbackDataDTO(),
                    SettingsDTO(),
                    BFFFeatureDTO(
                        "pages/podcasts",
                        "podcasts",
                        "/podcasts?query=",
                        "Podcasts",
                        "cG9kY2FzdHM="
                    ),
                    BFFFeatureDTO(
                        "pages/playlists",
                        "playlists",
                        "/playlists?query=",
                        "Playlists",
                        "cGxheWxpc3Rz"
                    ),
                    BFFFeatureDTO(
                        "features/videos",
                        "video-hub",
                        "/videos?query=",
                        "Videos",
                        "dmlkZW8taHVi"
                    ),
                    BFFFeatureDTO(
                        "features/home-hub",
                        "homeHub",
                        "",
                        "Home",
                        "aG9tZS1odWI="
                    ),
                    BFFFeatureDTO(
                        "",
                        "radio",
                        "",
                        "Live Radio",
                        "bGl2ZS1yYWRpbw=="
                    ),
                    AccountLinkingDTO(AmazonDTO("",""), ""),
                    EventsDTO(PlaybackProgressDTO()),
                )
        }
    }

}
