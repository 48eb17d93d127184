package com.global.mvi_lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviCore
import com.global.guacamole.mvi3.MviIntent
import com.global.guacamole.mvi3.MviState
import com.global.guacamole.mvi3.MviView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A view model that runs one MVI flow for a Compose screen.
 *
 * [setupIntentProcessorCore] registers the resolvers and processors on the core when the view model
 * is created; it gets the view model's coroutine scope, which ends when the view model is cleared,
 * for work of its own (such as sending side effects). The flow starts at once, from [initialState]
 * with [initialIntent], and runs until the view model is cleared. The screen collects [uiState] and
 * sends its intents with [sendIntent].
 *
 * The view-model counterpart of com.global.guacamole.mvi3.BaseMviPresenter.
 *
 * @param S the state type
 * @param I the intent type
 * @param A the action type
 */
abstract class BaseMviViewModel<S : MviState, I : MviIntent, A : MviAction>(
    initialState: S,
    initialIntent: I,
    setupIntentProcessorCore: MviCore<S, I, A>.(CoroutineScope) -> Unit
) : ViewModel() {

    protected val core: MviCore<S, I, A> =
        MviCore<S, I, A>().apply { setupIntentProcessorCore(viewModelScope) }

    private val intents = PublishSubject.create<I>().toSerialized()
    private val state = MutableStateFlow(initialState)
    private val disposables = CompositeDisposable()

    /**
     * The latest state of the flow; it holds [initialState] until the flow gives another.
     */
    val uiState: StateFlow<S> = state.asStateFlow()

    init {
        disposables += core.wire(initialState, initialIntent)
        // The view model is the core's only view: it produces the screen's intents and keeps the
        // rendered state for the screen to collect.
        disposables += core.bind(object : MviView<I, S> {
            override val intentObservable: Observable<I> = intents

            override fun render(state: S) {
                this@BaseMviViewModel.state.value = state
            }
        })
    }

    /**
     * Passes [intent] to the flow.
     */
    fun sendIntent(intent: I) {
        intents.onNext(intent)
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
