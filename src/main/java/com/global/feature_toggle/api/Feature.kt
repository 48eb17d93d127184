/*
 * Enumerates feature flags, pairing each constant with the string key used to identify the flag
 * and a free-text description. Callers pass these constants to FeatureFlagProvider and
 * DebugFeatureFlagProvider. The debug implementation builds its persisted override keys from key,
 * so the key string, not the constant name, is what ties a flag to stored state.
 */
package com.global.feature_toggle.api

/**
 * key is the identity that matters outside the code: the debug provider appends it to fixed
 * prefixes for storage. Two entries sharing a key would read and write the same overrides, and
 * editing a key leaves values saved under the old one behind. description is only carried as data
 * here.
 */
enum class Feature(
    val key: String,
    val description: String
) {
    /**
     * Declaration order sets each constant's ordinal and the order of values(). Reordering entries
     * changes those, but not stored overrides, which are keyed by key.
     */
    AUTHENTICATED_CONSENT(
        key = "authenticated_consent_lig8_082021",
        description = "Turns on authenticated consent"
    ),
    MPARTICLE(
        key = "mparticle_lig273_082021",
        description = "mParticle rollout"
    ),
    PODCAST_SUBSCRIPTION(
        key = "podcast_subscription_dig3996_092021",
        description = "Please, fill the description"
    ),
    AUTH_VERIFICATION_LINKS(
        key = "auth_verification_links_dig8033_102021",
        description = "DIG-8033 - Auth verification for Jingle Bell Ball event feature"
    ),
    HOME_HUB(
        key = "home_hub_dig8378_112021",
        description = "Controls Home Hub visibility"
    ),
    VIDEO_HUB(
        key = "video_hub_dig8696_122021",
        description = "Controls Video Hub visibility and My Library move"
    ),
    SHARE_CONTENT_LIVE_RADIO(
        key = "share_content_live_radio_dig7900_102021",
        description = "DIG-7900 Allow user to share live radio smart link through expanded playbar"
    ),
    SHARE_CONTENT_PLAYLIST(
        key = "content_share_playlist_dig7840_1120201",
        description = "Please, fill the description"
    ),
    SHARE_CONTENT_ARTICLE(
        key = "share_article_dig8715_122021",
        description = "DIG-8715 Share article iOS"
    ),
    BACK_TO_START(
        key = "back_to_start_dig12537_062021",
        description = "A flag for enabling the back to start radio feature."
    ),
    /**
     * The HD variant below is a separate flag with its own key. Nothing in this enum links the
     * two, so each is checked on its own.
     */
    LIVE_RESTART_HLS_MIGRATION(
        key = "live_restart_hls_migration_gplay19390_072023",
        description = "Uses HLS v1 for live restart"
    ),
    LIVE_RESTART_HD_HLS_MIGRATION(
        key = "hd_live_restart_gplay19390_082023",
        description = "Enables HD live restart"
    ),
    LIVE_PROGRESS(
        key = "live_progress_bar_dig12831_062222",
        description = "Controls Live Progress Bar visibility"
    ),
    BATTERY_OPTIMISATION_CHECK(
        key = "battery_optimisation_check_dig13693_082022",
        description = "Battery Optimisation Check for Android"
    ),
    CROSS_DEVICE_SYNC(
        key = "cross_device_sync_dig8809_102022",
        description = "Controls Home Hub visibility"
    ),
    VIDEO_AUTOPLAY_OVERLAY(
        key = "video_autoplay_overlay_gplay15628_022023",
        description = "Controls the video autoplay overlay (offset, countdown timer and minimum threshold)"
    ),
    WEATHER_BLOCK(
        key = "weather_gplay12484_012023",
        description = "Controls weather block visibility on Home Hub"
    ),

    VGL_FEATURE_FLAG(
        key = "home_hub_vgl_gplay18125_150223",
        description = "Controls Video Go Live content visibility on the Home Hub"
    ),

    LAYOUT_REFACTOR(
        key = "android_layout_refactor_gplay18937_032023",
        description = "GPLAY-18937 android refactoring feature"
        ),

    VOD_FEATURE_FLAG(
        key = "home_hub_vod_gplay19685_051023",
        description = "Please, fill the description"
    ),

    PLAYBACK_SPEED(
        key = "playback_speeds_gplay10766_042023",
        description = "Controls whether to display Playback Speeds for Podcast / Catchup"
    ),

    BLOCK_CHANGE_POLLING(
        key = "block_change_polling_gplay17964_0523",
        description = "Enables polling for block changes"
    ),

    NAVIGATION_FROM_PODCAST_EPISODE_FLAG(
        key = "navigation_from_podcast_episode_to_show_gplay19607",
        description = "Control on whether the Podcast Show name in the Episode page is a link back to the Podcast Show page"),

    ALEXA_LINKING_INCENTIVE_PAGE_FLAG(
        key = "alexa_linking_incentive_page_gplay20592_072023",
        description = "Please, fill the description"),

    PODCAST_PLAY_NEXT_EPISODE_OFFLINE_FLAG(
        key = "play_next_podcast_episode_offline_gplay20595_072023",
        description = "Please, fill the description"),

    NOTIFICATION_PROMPT(
        key = "notification_prompt_gplay20944_082023",
        description = "This is used to control whether the push opt-in prompt appears or not"),

    ONBOARDING_LOGIN(
        key = "onboarding_login_gplay19845_082023",
        description = "This flag controls whether or not the sign in screen appears in the Onboarding flow for app."),

    /**
     * Unlike most keys, this one uses hyphens. Keys are used exactly as written, so hyphens and
     * underscores are not interchangeable.
     */
    HOME_HUB_PERSONALISATION(
        key = "home-hub-personalisation_gplay21442_251023",
        description = "Show personalised Blocks on Home Hub based on user interests."),

    AUDIENCE_SELECTOR(
        key = "audience_selector_gplay21208_112023",
        description = "The ability to see the Manage audience screen in the settings and override one audience selector"
    ),
    MULTIPLE_AUDIENCE(
        key = "multiple_audiences_gplay23676_032024",
        description = "The ability to enable multiple audiences in the “Manage audience screen” and for recommended content from the backend"
    ),
    /**
     * Also hyphenated, and it must stay that way for lookups and stored overrides to match.
     */
    NEW_ONBOARDING_FLOW(
        key = "new-onboarding-flow_gplay20139_201023",
        description = "This flag controls the whether or not the new onboarding flow appears"),

    REDESIGNED_HOME_HUB_PAGE(
        key = "global_player_app_redesign_gplay22738_122023",
        description = "Home Hub redesign"
    ),

    DARK_MODE(
        key = "dark_mode_gplay24839_110324",
        description = "If enabled dark mode/theme depends on the device's system."
    ),

    REDESIGNED_PODCASTS_PAGE(
        key = "feature_hub_podcasts_gplay24654_042024",
        description = "Podcasts redesign"
    ),
    REDESIGNED_PLAYLISTS_PAGE(
        key = "feature_hub_playlists_gplay25726_02052024",
        description = "Playlists redesign"
    ),
    REDESIGNED_VIDEOS_PAGE(
        key = "feature_hub_videos_gplay25727_02052024",
        description = "Video Hub redesign"
    ),

    /**
     * As the last entry it has no trailing comma, because the semicolon below ends the list.
     * Adding an entry after it needs a comma here.
     */
    CAROUSEL_REDESIGN_HOME_HUB(
        key = "carousel_redesign_gplay21106_032024",
        description = "Carousel redesign on Home Hub"
    )

    /**
     * This semicolon closes the entry list; any properties or functions added to the enum body
     * must come after it.
     */
    ;
}
