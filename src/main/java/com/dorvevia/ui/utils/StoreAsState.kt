/*
 * Turns a Store<AppState> into Compose State. A subscriber pushes each selected state into a
 * remembered mutable state, and every write recomposes whatever reads it.
 */
package com.dorvevia.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

import com.dorvevia.kracken.Store
import com.dorvevia.kracken.StoreSubscriber
import com.dorvevia.kracken.Subscription
import com.dorvevia.redux.AppState

@Composable
fun <SelectedState : Any> Store<AppState>.asState(
    transform: (Subscription<AppState>) -> Subscription<SelectedState>,
    default: SelectedState
): State<SelectedState> {
    val result = remember { mutableStateOf(default) }
    val subscriber = object : StoreSubscriber<SelectedState> {
        override fun onNewState(state: SelectedState) {
            result.value = state
        }
    }
    // When transform's or default's hash changes, the old subscriber is unsubscribed and a new one
    // subscribed. The result keeps its last value instead of resetting to default.
    DisposableEffect(transform.hashCode().toString() + default.hashCode()) {
        subscribe(subscriber, transform)
        onDispose {
            unsubscribe(subscriber)
        }
    }
    return result
}
