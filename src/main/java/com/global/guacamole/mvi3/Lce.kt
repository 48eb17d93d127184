package com.global.guacamole.mvi3

/**
 * Loading, Content or Error: the state of a screen whose data is fetched.
 */
sealed class Lce<out T> : MviState {

    object Loading : Lce<Nothing>() {
        override fun toString(): String = "Loading"
    }

    data class Content<T>(val data: T) : Lce<T>()

    data class Error(val throwable: Throwable) : Lce<Nothing>()
}
