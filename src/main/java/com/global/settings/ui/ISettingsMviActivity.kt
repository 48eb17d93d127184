package com.global.settings.ui

/**
 * The settings screen, known to modules that cannot see the app's activity class.
 */
interface ISettingsMviActivity
