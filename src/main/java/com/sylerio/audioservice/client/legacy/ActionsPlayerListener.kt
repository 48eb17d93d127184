/*
 * Callbacks for player events: play, pause, stop, preloading, buffering and exceptions. EMPTY
 * ignores every event and, being a var, can be reassigned globally.
 */
package com.sylerio.audioservice.client.legacy

interface ActionsPlayerListener {
    fun onPlay()
    fun onPause()
    fun onStop()
    fun onPreloading()
    fun onBuffering()
    fun onException(ex: Exception)

    companion object {
        var EMPTY: ActionsPlayerListener = object : ActionsPlayerListener {
            override fun onPlay() {}
            override fun onPause() {}
            override fun onStop() {}
            override fun onPreloading() {}
            override fun onBuffering() {}
            override fun onException(ex: Exception) {}
        }
    }
}
