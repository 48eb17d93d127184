package com.sylerio.guacamole

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Android always has a default handler for uncaught exceptions; a JVM has none, and Crashlytics (which
 * the app starts with Firebase) ends the process when it finds none. Before any test runs, the test
 * JVM gets one that reports the exception.
 */
class DefaultExceptionHandler : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.print("Exception in thread \"${thread.name}\" "); e.printStackTrace() }
    }
}
