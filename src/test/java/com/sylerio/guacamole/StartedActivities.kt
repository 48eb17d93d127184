package com.sylerio.guacamole

import android.content.Intent
import org.robolectric.Shadows.shadowOf

/** For each start, the intents of the activities that the app has started and a test not yet taken. */
private val startedIntents = java.util.WeakHashMap<StartedApp, MutableList<Intent>>()

/** Idles until the app has started an activity of class [name], and returns its intent. */
fun StartedApp.started(name: String): Intent {
    val intents = startedIntents.getOrPut(this) { mutableListOf() }
    idleUntil { generateSequence { shadowOf(app).nextStartedActivity }.toCollection(intents).any { it.component?.className == name } }
    return intents.first { it.component?.className == name }.also { intents.remove(it) }
}
