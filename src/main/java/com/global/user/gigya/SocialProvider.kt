package com.global.user.gigya

/**
 * The identity providers a user signs in with; gigyaValue is Gigya's name for each ("site" is
 * an account of the app's own).
 */
enum class SocialProvider(val gigyaValue: String) {
    FACEBOOK("facebook"),
    TWITTER("twitter"),
    APPLE("apple"),
    GOOGLE("google"),
    LOCAL("site")
}
