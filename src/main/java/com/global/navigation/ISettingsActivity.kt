package com.global.navigation

/**
 * The settings screen, known to modules that cannot see the app's activity class.
 */
interface ISettingsActivity
