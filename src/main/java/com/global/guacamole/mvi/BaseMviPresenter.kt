package com.global.guacamole.mvi

import io.reactivex.disposables.Disposable

/**
 * A presenter that runs one MVI flow for its views.
 *
 * [buildCore] registers the resolvers and processors on the core when the presenter is created.
 * The flow starts at the first onAttach, from [defaultState] with [initialIntent], and keeps running
 * while views come and go: onAttach binds the view (it renders the latest state at once) and
 * onDetach unbinds it. onDestroy ends the flow; a later onAttach starts it again from the default
 * state.
 *
 * @param V the view type
 * @param S the state type
 * @param I the intent type
 * @param A the action type
 */
abstract class BaseMviPresenter<V : MviView<I, in S>, S : MviState, I : MviIntent, A : MviAction>(
    private val defaultState: S,
    private val initialIntent: I,
    buildCore: MviCore<S, I, A>.() -> Unit
) : MviPresenter<V> {

    protected val core: MviCore<S, I, A> = MviCore<S, I, A>().apply(buildCore)

    private var wireDisposable: Disposable? = null
    private val viewDisposables = mutableMapOf<V, Disposable>()

    override fun onAttach(view: V) {
        if (wireDisposable == null) {
            wireDisposable = core.wire(defaultState, initialIntent)
        }
        // Attaching the same view twice keeps one binding.
        viewDisposables.put(view, core.bind(view))?.dispose()
    }

    override fun onDetach(view: V) {
        viewDisposables.remove(view)?.dispose()
    }

    override fun onDestroy() {
        viewDisposables.values.forEach { it.dispose() }
        viewDisposables.clear()
        wireDisposable?.dispose()
        wireDisposable = null
    }
}
