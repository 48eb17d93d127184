package com.global.guacamole.data.menu

import com.global.guacamole.data.bff.adverts.AdvertsDTO
import com.global.guacamole.data.bff.settings.AccountLinkingDTO
import com.global.guacamole.data.services.EventsDTO
import com.global.guacamole.data.services.FeedbackDataDTO
import com.global.guacamole.data.services.SettingsDTO
import com.global.guacamole.data.signin.SignInDTO
import com.google.gson.annotations.SerializedName

/**
 * The app-wide features from the global config, stored locally after each fetch.
 * LocalGlobalConfigSource builds its default positionally, so the order of the parameters, and
 * of the five sections podcasts to radio, matters.
 */
data class GlobalFeaturesDTO(
    @SerializedName("my_downloads")
    val myDownloads: MyDownloadsFeatureDTO = MyDownloadsFeatureDTO(),
    @SerializedName("sign_in")
    val signIn: SignInDTO = SignInDTO(),
    @SerializedName("load_url")
    val loadUrl: LoadUrlDTO = LoadUrlDTO(),
    @SerializedName("adverts")
    val adverts: AdvertsDTO = AdvertsDTO(),
    @SerializedName("feedback")
    val feedback: FeedbackDataDTO = FeedbackDataDTO(),
    @SerializedName("settings")
    val settings: SettingsDTO = SettingsDTO(),
    @SerializedName("podcasts")
    val podcasts: BFFFeatureDTO = BFFFeatureDTO(),
    @SerializedName("playlists")
    val playlists: BFFFeatureDTO = BFFFeatureDTO(),
    @SerializedName("video_hub")
    val videoHub: BFFFeatureDTO = BFFFeatureDTO(),
    @SerializedName("home_hub")
    val homeHub: BFFFeatureDTO = BFFFeatureDTO(),
    @SerializedName("radio")
    val radio: BFFFeatureDTO = BFFFeatureDTO(),
    @SerializedName("account_linking")
    val accountLinking: AccountLinkingDTO = AccountLinkingDTO(),
    @SerializedName("events")
    val events: EventsDTO = EventsDTO()
)
