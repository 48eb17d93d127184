package com.global.settings.sleep

import android.content.Context
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.storage.Preferences
import com.sylerio.audioservice.notification.SleepNotificationBuilder

/**
 * The app's sleep timer notification builder, which the audio service gets through Dagger's
 * MainModule. The builder interface has no members yet, so only the dependencies are held.
 */
@Suppress("unused")
class SleepNotificationHelper(
    private val context: Context,
    private val brandProvider: BrandProvider,
    private val preferences: Preferences,
    private val schedulers: SchedulerProvider,
) : SleepNotificationBuilder
