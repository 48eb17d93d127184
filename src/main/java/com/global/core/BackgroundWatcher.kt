package com.global.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The app is in the foreground while at least one of its activities is started. Built once when
 * the app starts, before any activity, so that it sees every start and stop.
 */
class BackgroundWatcher(application: Application) : IBackgroundWatcher, Application.ActivityLifecycleCallbacks {

    private var startedActivities = 0

    private val state = BehaviorSubject.createDefault(false)

    override val stateObservable: Observable<Boolean> = state.distinctUntilChanged()

    override var lastBackgroundedMs: Long = 0L
        private set

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        state.onNext(true)
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities = (startedActivities - 1).coerceAtLeast(0)
        // A configuration change stops the old activity before the new one starts; that is not
        // going to the background.
        if (startedActivities == 0 && !activity.isChangingConfigurations) {
            lastBackgroundedMs = System.currentTimeMillis()
            state.onNext(false)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
