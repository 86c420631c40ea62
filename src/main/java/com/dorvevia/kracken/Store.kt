package com.dorvevia.kracken

import kotlinx.coroutines.CompletableDeferred

/**
 * Holds one state. Each dispatched action runs through the middlewares, in list order, and then
 * through the reducer; subscribers get the new state through their subscription.
 * [freeze] made the state immutable across threads on Kotlin/Native; on the JVM it changes nothing.
 */
class Store<S : StateType>(
    private val reducer: Reducer<S>,
    initialState: S?,
    middlewares: List<Middleware<S>> = emptyList(),
    @Suppress("unused") private val freeze: Boolean = false
) {
    var state: S = initialState ?: reducer(Init, null)
        private set

    private val subscriptions = mutableListOf<Pair<StoreSubscriber<*>, Subscription<S>>>()
    private val waiting = mutableListOf<Pair<(Action) -> Boolean, CompletableDeferred<S>>>()
    private var isReducing = false

    private val stateProvider: SuspendableStateProvider<S> = { predicate ->
        if (predicate == null) {
            state
        } else {
            val deferred = CompletableDeferred<S>()
            synchronized(waiting) { waiting += predicate to deferred }
            deferred.await()
        }
    }

    val dispatchFunction: Dispatch = middlewares.foldRight({ action: Action -> reduce(action) }) { middleware, next ->
        middleware({ action -> dispatch(action) }, stateProvider)(next)
    }

    fun dispatch(action: Action) = dispatchFunction(action)

    private fun reduce(action: Action) {
        check(!isReducing) { "Reducers may not dispatch actions" }
        val old = state
        isReducing = true
        try {
            state = reducer(action, old)
        } finally {
            isReducing = false
        }
        subscriptions.toList().forEach { (_, subscription) -> subscription.newValues(old, state, false) }
        val ready = synchronized(waiting) {
            waiting.filter { (predicate, _) -> predicate(action) }.also { waiting.removeAll(it) }
        }
        ready.forEach { (_, deferred) -> deferred.complete(state) }
    }

    /**
     * Subscribes [subscriber] (again, if it was already) and delivers the current state to it at
     * once if [transform] lets it through.
     */
    fun <T> subscribe(subscriber: StoreSubscriber<T>, transform: ((Subscription<S>) -> Subscription<T>)? = null) {
        unsubscribe(subscriber)
        val root = Subscription<S>()
        @Suppress("UNCHECKED_CAST")
        val last = transform?.invoke(root) ?: root as Subscription<T>
        last.deliverTo(subscriber)
        subscriptions += subscriber to root
        root.newValues(state, state, true)
    }

    fun unsubscribe(subscriber: StoreSubscriber<*>) {
        subscriptions.removeAll { it.first === subscriber }
    }

    /** Dispatched once, to build the state when no initial state is given. */
    object Init : Action
}
