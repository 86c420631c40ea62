package com.dorvevia.kracken

/**
 * Receives the states that its [Subscription] lets through.
 */
interface StoreSubscriber<T> {
    fun onNewState(state: T)
}
