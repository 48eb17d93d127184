package com.global.core

/**
 * Where the sign-in gate was opened from; screen is the name sent with the gate's analytics and
 * passed between screens.
 */
enum class SignInGateOrigin(val screen: String) {
    HOME("home"),
    PODCASTS("podcasts"),
    PLAYLISTS("playlists"),
    MY_RADIO("my_radio"),
    CATCHUP("catchup"),
    BRANDHUB("brandhub"),
    VIDEO_HUB("video_hub"),
    SETTINGS("settings"),
    ONBOARDING("onboarding"),
    NEW_ACCOUNT_ACCESS("new_account_access"),
    ENCOURAGEMENT("encouragement"),
    HARD_GATE("hard_gate"),
    SOFT_GATE("soft_gate")
}
