package com.global.navigation

/**
 * The launch (splash) screen, known to modules that cannot see the app's activity class.
 */
interface ISplashActivity
