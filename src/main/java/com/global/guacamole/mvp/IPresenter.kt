package com.global.guacamole.mvp

/**
 * The presenter side of MVP. The owner of the view calls onAttach when the view becomes usable and
 * onDetach with the same view when it stops; attach and detach alternate, and a presenter may be
 * attached again after a detach.
 */
interface IPresenter<V> {

    fun onAttach(view: V)

    fun onDetach(view: V)
}
