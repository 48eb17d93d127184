package com.global.guacamole.mvp

/**
 * A view that reports user events to listeners. A presenter adds its listener in onAttach and
 * removes that same instance in onDetach.
 */
interface IListenableView<L> : IView {

    fun addListener(listener: L)

    fun removeListener(listener: L)
}
