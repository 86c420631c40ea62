package com.dorvevia.kracken

typealias Dispatch = (Action) -> Unit

/**
 * Gives the store's state: at once when called with null, otherwise once an action that the
 * predicate accepts has been reduced.
 */
typealias SuspendableStateProvider<S> = suspend (((Action) -> Boolean)?) -> S

typealias Reducer<S> = (Action, S?) -> S

/**
 * Gets the store's dispatch and state, then wraps the next dispatch of the chain.
 */
typealias Middleware<S> = (Dispatch, SuspendableStateProvider<S>) -> (Dispatch) -> Dispatch
