package com.global.guacamole.mvi3

import com.global.logger.api.android_logger.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.merge
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.reflect.KClass

//the resolver function checks if the type in its param is what we expect at runtime

/**
 * Wires the state/intent/action relays together as typical RxJava Flow, with
 * state as Initial Value -> Intent Relay -> Intent/Action resolvers -> State Relay
 *
 * The RxJava 3 counterpart of com.global.guacamole.mvi.MviCore. The relays are subjects that are
 * only ever given items: no completion or error from a view or from the flow reaches them, so they
 * stay open as relays do.
 */
class MviCore<STATE : MviState, INTENTS_ROOT : MviIntent, ACTIONS_ROOT : MviAction>() {

    //Java Logging helpers
    companion object {
        val LOG = Logger.FACTORY.create(MviCore::class)
    }

    /*
    As you can see in the first section where we process Intent -> Action, we can always return a
    single action at a time from an Intent.

    As far as the side effects, this currently is setup to merge the relay stream
    with the side effect stream.
    */

    //intent input stream
    private val intentRelay = PublishSubject.create<INTENTS_ROOT>().toSerialized()
    /*this is a unique case the need to lazily reference the intent map, that map might not be
    * initialized at this point due to flow of SAM interface. so we want to make sure it resolves at
    * the time of execution. */
    private val intentActionMapperProcessor = Function<INTENTS_ROOT, ACTIONS_ROOT> { intent ->
        intentResolverMap.get(intent::class)?.let { it(intent) }?.let {
            return@Function it
        }
        // A missing resolver errors the wired stream and ends it. Later intents then produce no
        // state.
        throw Exception("Could not find action for intent ${intent::class.simpleName}")
    }
    //execute process for input stream of ACTION -> STATE
    private val actionsProcessor =
        ObservableTransformer<ACTIONS_ROOT, FUNC_STATE_TO_STATE_HOF<STATE>> { actionsOb ->
            actionsOb.publish { obs ->
                processorStreamList.map { it(obs) }.merge()
            }
        }
    /**
     * Fill this before calling wire. The list is read when the action stream is subscribed. If it
     * is empty, the stream completes after emitting only initialState.
     *
     * Kept in insertion order, and a processor added twice runs once: applyRxProcessor registers
     * the processor it returns, so adding that result again changes nothing.
     */
    val processorStreamList: MutableSet<(Observable<in ACTIONS_ROOT>) -> Observable<FUNC_STATE_TO_STATE_HOF<STATE>>> =
        LinkedHashSet()
    //state storage
    val stateRelay: BehaviorSubject<STATE> = BehaviorSubject.create()
    //intent resolver
    val intentResolverMap =
        mutableMapOf<KClass<out INTENTS_ROOT>, (INTENTS_ROOT) -> ACTIONS_ROOT>()

    /**
     * Register the initial [STATE] and [INTENTS_ROOT] onto the MVI flow
     * Generates the disposable
     */
    fun wire(initialState: STATE, initialIntent: INTENTS_ROOT): Disposable {
        val wireDisposable = intentRelay
                .startWithItem(initialIntent)
                .doOnNext { LOG.d("mviPresenter - intent = $it") }
                //INTENTS_ROOT type is important here to handle this stream
                //what ever type of intents container is passed, packaged into the INTENTS_ROOT
                .map(intentActionMapperProcessor)
                .doOnNext { LOG.d("mviPresenter - action = $it") }
                .compose(actionsProcessor)
                //same state/action (FIFO first in first out) sequential mutation
                //uses [FUNC_STATE_TO_STATE_HOF] (High order function) to operate on the seed
                .scan(initialState, { oldState, newState -> newState(oldState) })
                //don't emit duplicate "render" events
                .distinctUntilChanged()
                .doOnNext { v -> LOG.d("mviPresenter - state = $v") }
                .subscribe(stateRelay::onNext, { e -> LOG.d("mviPresenter - error = $e") })
        return wireDisposable
    }

    /**
     * Registers this MviView as a consumer of the State stream
     * and a producer of Intents.
     *
     * @param view the view to bind
     */
    fun bind(view: MviView<INTENTS_ROOT, in STATE>): Disposable {

        val disposable = CompositeDisposable()
        // When the view's intent stream completes, only this subscription ends. The relay stays
        // open for other producers.
        disposable += view
            .intentObservable
            .subscribe(intentRelay::onNext)
        // stateRelay is a BehaviorRelay, so a newly bound view receives the latest state
        // immediately.
        disposable += stateRelay.subscribe(view::render)
        return disposable
    }

    /**
     * Runs [builderFunc], which registers the intent resolvers (with [resolver] or straight into
     * [intentResolverMap]). The builder it gets only marks the registration scope.
     */
    fun registerIntentResolvers(builderFunc: (IntentsBuilder) -> Unit): ProcessorBuilder {
        builderFunc(IntentsBuilder)
        return ProcessorBuilder
    }

    /**
     * Intent Resolver -- registers the ACTION resolver for the INTENT type
     *
     * @param resolver Intent resolver function
     * @return the registered function, which checks the intent's type before resolving it
     */
    inline fun <reified INTENT : INTENTS_ROOT> resolver(
        noinline resolver: (INTENT) -> ACTIONS_ROOT
    ): (INTENTS_ROOT) -> ACTIONS_ROOT {
        // Keyed by the exact class, and the lookup uses intent::class, so a subclass of INTENT
        // finds no resolver. Registering the same INTENT again replaces the earlier resolver.
        val registered: (INTENTS_ROOT) -> ACTIONS_ROOT = { intent ->
            if (intent !is INTENT) {
                throw Exception(
                    "Intent type ${intent::class.toString()} is trying to be resolved with " +
                            "${INTENT::class} intent resolver"
                )
            }
            resolver(intent)
        }
        intentResolverMap[INTENT::class] = registered
        return registered
    }

    /**
     * Registers [resolver] for intents of exactly [intentClass]; the untyped form used by the
     * top-level builder functions. The resolver must return an ACTIONS_ROOT.
     */
    @Suppress("UNCHECKED_CAST")
    fun registerResolver(intentClass: KClass<*>, resolver: (MviIntent) -> MviAction) {
        intentResolverMap[intentClass as KClass<out INTENTS_ROOT>] = resolver as (INTENTS_ROOT) -> ACTIONS_ROOT
    }

    /**
     * Observes Action stream (Limited to Actions Type of the wrapping MviCore"s type)
     * and produces Observable<(STATE) -> STATE>
     *
     * This is the public exposed observable/observer (switchMaps and cancels old processors,
     * replaces them with the latest item)
     *
     * @param processorFunc builds the state updates from the action and the latest state
     * @return the registered processor, which adding to processorStreamList again leaves as it is
     */

    inline fun <reified ACTION : ACTIONS_ROOT> applyRxProcessor(
        noinline processorFunc: (ACTION, STATE) -> Observable<FUNC_STATE_TO_STATE_HOF<STATE>>
    ): (Observable<in ACTIONS_ROOT>) -> Observable<FUNC_STATE_TO_STATE_HOF<STATE>> =
        registerProcessor(ACTION::class.java, processorFunc)

    /**
     * The untyped form of [applyRxProcessor], for the top-level builder functions: registers a
     * processor for the actions of [actionClass] and returns it.
     */
    fun <ACTION : Any> registerProcessor(
        actionClass: Class<ACTION>,
        processorFunc: (ACTION, STATE) -> Observable<FUNC_STATE_TO_STATE_HOF<STATE>>
    ): (Observable<in ACTIONS_ROOT>) -> Observable<FUNC_STATE_TO_STATE_HOF<STATE>> {
        // withLatestFrom drops actions that arrive before stateRelay holds a value. switchMap
        // cancels the running inner stream when a newer ACTION arrives.
        val processor: (Observable<in ACTIONS_ROOT>) -> Observable<FUNC_STATE_TO_STATE_HOF<STATE>> = { actions ->
            actions.ofType(actionClass).withLatestFrom(stateRelay)
                .switchMap { processorFunc(it.first, it.second) }
        }
        processorStreamList.add(processor)
        return processor
    }

    /**
     * this is a simplification of @see [applyRxProcessor] where we have a one to one
     * [FUNC_STATE_TO_STATE_HOF] to STATE action
     *
     * Simplest way is to apply similar to apply a Reducer
     *
     * @param processorFunc builds the state update from the action
     * @return the registered processor, which adding to processorStreamList again leaves as it is
     */
    inline fun <reified ACTION : ACTIONS_ROOT> applySequentialProcessor(
        noinline processorFunc: (ACTION) -> FUNC_STATE_TO_STATE_HOF<STATE>
    ): (Observable<in ACTIONS_ROOT>) -> Observable<FUNC_STATE_TO_STATE_HOF<STATE>> =
        registerSequentialProcessor(ACTION::class.java, processorFunc)

    /**
     * The untyped form of [applySequentialProcessor], for the top-level builder functions.
     */
    fun <ACTION : Any> registerSequentialProcessor(
        actionClass: Class<ACTION>,
        processorFunc: (ACTION) -> FUNC_STATE_TO_STATE_HOF<STATE>
    ): (Observable<in ACTIONS_ROOT>) -> Observable<FUNC_STATE_TO_STATE_HOF<STATE>> {
        // Observable.just completes at once, so this switchMap never cancels anything. It behaves
        // as a map.
        val processor: (Observable<in ACTIONS_ROOT>) -> Observable<FUNC_STATE_TO_STATE_HOF<STATE>> = { actions ->
            actions.ofType(actionClass).switchMap { Observable.just(processorFunc(it)) }
        }
        processorStreamList.add(processor)
        return processor
    }

    /**
     * Runs the side effect built from this stream alongside it
     * and re-emits the upstream items
     *
     * @param sideEffectFunc builds the side effect from the shared upstream
     * @return the upstream merged with the side effect
     */
    inline fun <reified T : Any> Observable<T>.addSideEffect(noinline sideEffectFunc: Effects<T>.() -> Completable): Observable<T> {
        // publish shares one upstream subscription between the side effect and the passthrough. An
        // error from the Completable errors the returned stream.
        return this.publish { upstream ->
            Observable.merge(
                sideEffectFunc(Effects(upstream, T::class)).toObservable(),
                upstream
            )
        }
    }

    /**
     * Used only as receivers that scope the builder extensions. The registrations themselves live
     * in this MviCore.
     */
    object IntentsBuilder
    object ProcessorBuilder
}
