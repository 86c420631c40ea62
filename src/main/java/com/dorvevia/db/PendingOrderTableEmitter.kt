/*
 * Reports the one table name, PendingOrder, to the emit callback.
 */
package com.dorvevia.db

internal object PendingOrderTableEmitter : (Function1<String, Unit>) -> Unit {
    override fun invoke(emit: Function1<String, Unit>) {
        emit.invoke("PendingOrder")
    }
}
