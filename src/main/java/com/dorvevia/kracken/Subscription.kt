package com.dorvevia.kracken

/**
 * One step between the store and a subscriber. The first value is delivered with old == new;
 * each later one with the value it replaces.
 */
class Subscription<T> internal constructor() {
    private var observer: ((old: T, new: T, initial: Boolean) -> Unit)? = null

    internal fun newValues(old: T, new: T, initial: Boolean) {
        observer?.invoke(old, new, initial)
    }

    private fun <U> chain(step: (Subscription<U>, T, T, Boolean) -> Unit): Subscription<U> {
        val next = Subscription<U>()
        observer = { old, new, initial -> step(next, old, new, initial) }
        return next
    }

    /** Narrows every value down to a part of it. */
    fun <U> select(selector: (T) -> U): Subscription<U> =
        chain { next, old, new, initial -> next.newValues(selector(old), selector(new), initial) }

    /** Lets through the first value and then each one that is not a repeat of the one before. */
    fun skipRepeats(isRepeat: (old: T, new: T) -> Boolean = { old, new -> old == new }): Subscription<T> =
        chain { next, old, new, initial ->
            if (initial || !isRepeat(old, new)) next.newValues(old, new, initial)
        }

    /** Lets through only the values for which [whenBlock] holds. */
    fun only(whenBlock: (old: T, new: T) -> Boolean): Subscription<T> =
        chain { next, old, new, initial ->
            if (whenBlock(old, new)) next.newValues(old, new, initial)
        }

    internal fun <U> deliverTo(subscriber: StoreSubscriber<U>) {
        @Suppress("UNCHECKED_CAST")
        observer = { _, new, _ -> subscriber.onNewState(new as U) }
    }
}
