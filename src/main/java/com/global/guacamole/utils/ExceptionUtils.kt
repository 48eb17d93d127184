package com.global.guacamole.utils

import io.reactivex.rxjava3.core.Observable
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.Callable

fun throwRuntime(t: Throwable) {
  throw RuntimeException(t)
}

fun <T : Any> observeRun(runnable: ThrowableRunnable): Observable<T> = observeRun(runnable, null)

fun <T : Any> observeRun(runnable: ThrowableRunnable, value: T?): Observable<T> {
  return try {
    // Runs right away when observeRun is called, not when the Observable is subscribed to.
    runnable.run()

    // RxJava does not allow null items, so a null value gives an empty Observable that simply
    // completes.
    value
        ?.let { Observable.just(value) }
        ?: Observable.empty()
  } catch (t: Throwable) {
    Observable.error(t)
  }
}

fun <T : Any> observeGet(runnable: Callable<T>): Observable<T> {
  return try {
    // A null result makes just() throw inside the try, so it turns into an error Observable.
    Observable.just(runnable.call())
  } catch (t: Throwable) {
    Observable.error(t)
  }
}

/**
 * Runs the given function and returns true on success, false on failure, swallowing all errors.
 */
fun tryRun(runnable: ThrowableRunnable): Boolean = try {
  runnable.run()
  true
} catch (t: Throwable) {
  // Catches Throwable, so Errors are swallowed too.
  false
}

fun <T> tryGet(runnable: Callable<T>, defaultValue: T): T = try {
  runnable.call()
} catch (t: Throwable) {
  defaultValue
}

/**
 * Executes the [runnable] and wraps any errors into a [RuntimeException]
 */
fun unsafe(runnable: ThrowableRunnable) {
  try {
    runnable.run()
  } catch (t: Throwable) {
    throwRuntime(t)
  }
}

/**
 * Calls the [runnable] and returns the result. Any errors are wrapped into a [RuntimeException].
 */
fun <T> unsafe(runnable: Callable<T>): T {
  return try {
    runnable.call()
  } catch (t: Throwable) {
    // Wraps even RuntimeExceptions, so the original is always the cause.
    throw RuntimeException(t)
  }
}

/**
 * Returns the stack trace of the given exception as a string. Note that it includes the message at
 * the top level as well.
 */
fun getStackTrace(e: Throwable): String {
  StringWriter().apply {
    PrintWriter(this).apply { e.printStackTrace(this) }
    // This toString belongs to the StringWriter, not to the PrintWriter.
    return toString()
  }
}
