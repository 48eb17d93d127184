/*
 * Marks blocks with a settings icon; the container mapping picks it up.
 */
package com.global.layout.views.page.block

interface SettingsLinkBlock {
    val settingsLink: SettingsLink
}
