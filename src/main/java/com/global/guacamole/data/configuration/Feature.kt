/*
 * Lists the features that can be switched on or off, each constant paired with its own fixed key
 * string; every key in the list is distinct.
 */
package com.global.guacamole.data.configuration

/**
 * Only key is kept per constant, so anything matching these features by string depends on the
 * exact key values rather than on the constant names.
 */
enum class Feature(val key: String) {
    AUTHENTICATED_CONSENT("authenticated_consent_lig8_082021"),
    MPARTICLE("mparticle_lig273_082021"),
    PODCAST_SUBSCRIPTION("podcast_subscription_dig3996_092021"),
    AUTH_VERIFICATION_LINKS("auth_verification_links_dig8033_102021"),
    HOME_HUB("home_hub_dig8378_112021"),
    VIDEO_HUB("video_hub_dig8696_122021"),
    SHARE_CONTENT_LIVE_RADIO("share_content_live_radio_dig7900_102021"),
    SHARE_CONTENT_PLAYLIST("content_share_playlist_dig7840_1120201"),
    SHARE_CONTENT_ARTICLE("share_article_dig8715_122021"),
    ONBOARDING_FAVOURITE_STATIONS("favourite_stations_dig11511_052022"),
    BACK_TO_START("back_to_start_dig12537_062021"),
    LIVE_PROGRESS("live_progress_bar_dig12831_062222"),
    BATTERY_OPTIMISATION_CHECK("battery_optimisation_check_dig13693_082022"),
    CROSS_DEVICE_SYNC("cross_device_sync_dig8809_102022"),
    WEATHER_BLOCK("weather_gplay12484_012023"),
    VGL_FEATURE_FLAG("home_hub_vgl_gplay18125_150223");
}
