/*
 * Builds ILogger objects that map each level onto the matching android.util.Log call under the
 * given tag. Each call is wrapped in a block and passed to log, which does not run it, so these
 * loggers write nothing.
 */
package com.sylerio.guacamole

import android.util.Log

import com.global.guacamole.types.ILogger
import com.global.guacamole.types.ILoggerFactory

class AndroidLoggerFactory : ILoggerFactory {

    override fun create(tag: String): ILogger {
        // Each create call returns a new anonymous logger that captures its own tag. Every level
        // method passes the message and optional throwable straight to Log.
        return object : ILogger {
            override fun v(message: String, throwable: Throwable?) {
                log { Log.v(tag, message, throwable) }
            }

            override fun d(message: String, throwable: Throwable?) {
                log { Log.d(tag, message, throwable) }
            }

            override fun i(message: String, throwable: Throwable?) {
                log { Log.i(tag, message, throwable) }
            }

            override fun wtf(message: String, throwable: Throwable?) {
                log { Log.wtf(tag, message, throwable) }
            }

            override fun w(message: String, throwable: Throwable?) {
                log { Log.w(tag, message, throwable) }
            }

            override fun e(message: String, throwable: Throwable?) {
                log { Log.e(tag, message, throwable) }
            }
        }
    }

    // Logging is disabled in this build; the given function is never run.
    private fun log(function: () -> Unit) {
    }
}
