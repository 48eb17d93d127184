/*
 * Supplies the fallback logger: each created logger writes one line per call to standard output,
 * as the time in milliseconds, tag, level and message, then prints the throwable's stack trace if
 * one is given. Each method uses a fixed level label, and WTF is spelled out in full.
 */
package com.global.guacamole.types

import com.global.guacamole.utils.time.TimeProxy

class DefaultLoggerFactory : ILoggerFactory {
    override fun create(tag: String): ILogger = object : ILogger {

        override fun i(message: String, throwable: Throwable?) {
            logIO("I", tag, message, throwable)
        }
        override fun e(message: String, throwable: Throwable?) {
            logIO("E", tag, message, throwable)
        }
        override fun v(message: String, throwable: Throwable?) {
            logIO("V", tag, message, throwable)
        }
        override fun wtf(message: String, throwable: Throwable?) {
            logIO("WTF", tag, message, throwable)
        }
        override fun d(message: String, throwable: Throwable?) {
            logIO("D", tag, message, throwable)
        }
        override fun w(message: String, throwable: Throwable?) {
            logIO("W", tag, message, throwable)
        }
    }

    private fun logIO(level: String, tag: String, message: String, throwable: Throwable?) {
        // Example: time 1000, tag Player, level W and message x print as "[1000] Player/W x".
        println("[" + TimeProxy.currentTimeMillis() + "] " + tag + "/" + level + " " + message)
        throwable?.printStackTrace()
    }
}
