/*
 * Bundles the account, site and privacy-manager settings into one Serializable value that can be
 * passed through Java serialization.
 */
package com.global.userconsent.sourcepoint

import java.io.Serializable

data class SourcePointParams(
    val accountId: Int,
    val siteId: Int,
    val siteName: String,
    val privacyManagerId: String,
    val showPrivacyManager: Boolean
): Serializable
