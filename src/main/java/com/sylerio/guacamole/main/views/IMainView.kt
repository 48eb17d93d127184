package com.sylerio.guacamole.main.views

import com.global.guacamole.mvp.IView
import com.global.navigation.links.SectionLink
import io.reactivex.rxjava3.subjects.Subject

/**
 * The main screen as MainPresenter sees it: the section links it navigates to and the listeners
 * told about user interaction.
 */
interface IMainView : IView {

    fun sectionIntentsSubject(): Subject<SectionLink>

    fun addListener(listener: MainViewListener)

    fun removeListener(listener: MainViewListener)
}
